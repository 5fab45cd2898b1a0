/*
 * Sends cloud-save usage events to an open-log reporter. Each public track function runs inside
 * runAsync, builds a string map of call details, encodes it to JSON and passes that text as the
 * single "args" parameter to reportBizLog. The reporter is resolved lazily on the first report, so
 * nothing is looked up until an event is sent. If encoding throws, the exception is logged and the
 * literal "json convert error" is sent instead, so the event is still reported.
 */
package com.taptap.sdk.cloudsave.internal.track

import com.taptap.sdk.cloudsave.internal.extensions.runAsync
import com.taptap.sdk.cloudsave.internal.logInfo
import com.taptap.sdk.common.services.OpenLogService
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.kit.internal.openlog.ITapOpenlog
import com.taptap.sdk.servicemanager.ServiceManager
import kotlinx.serialization.encodeToString

internal object CloudSaveTracker {

  /**
   * Looked up from ServiceManager on first access and cast without a null check; the result is
   * cached for later calls.
   */
  private val openLogService: OpenLogService by lazy {
    ServiceManager.getService(OpenLogService::class.java) as OpenLogService
  }

  /**
   * Obtained once from the service and may be null, in which case events only reach the local log
   * line in reportBizLog.
   */
  private val loggerHelper: ITapOpenlog? by lazy {
    openLogService.obtainOpenlog(
      "TapCloudSave",
      "4.9.1",
    )
  }

  internal fun reportBizLog(action: String, params: Map<String, String> = mapOf()) {
    logInfo("reportBizLog: action=$action, params=$params")
    // The safe call skips reporting without throwing when no openlog handle was obtained.
    loggerHelper?.reportBusinessLog(
      action,
      params,
    )
  }

  fun trackInit() = runAsync {
    reportBizLog(
      action = "init",
      params = mapOf(
        "args" to (
          try {
            TapJson.json.encodeToString<Map<String, String>>(
              mutableMapOf(
                "func_name" to "init",
              ),
            )
          } catch (e: Exception) {
            TapLogger.loge("TapJson", throwable = e)
            // Returning null here lets the elvis operator below substitute the fallback text.
            null
          } ?: "json convert error"
        ),
      ),
    )
  }

  /**
   * Passing the same sessionId to the matching trackSuccess or trackFail call gives those events a
   * shared session_id value.
   */
  fun trackStart(funcName: String, sessionId: String) = runAsync {
    reportBizLog(
      action = "start",
      params = mapOf(
        "args" to (
          try {
            TapJson.json.encodeToString<Map<String, String>>(
              mutableMapOf(
                "func_name" to funcName,
                "session_id" to sessionId,
              ),
            )
          } catch (e: Exception) {
            TapLogger.loge("TapJson", throwable = e)
            null
          } ?: "json convert error"
        ),
      ),
    )
  }

  fun trackSuccess(funcName: String, sessionId: String) = runAsync {
    reportBizLog(
      action = "success",
      params = mapOf(
        "args" to (
          try {
            TapJson.json.encodeToString<Map<String, String>>(
              mutableMapOf(
                "func_name" to funcName,
                "session_id" to sessionId,
              ),
            )
          } catch (e: Exception) {
            TapLogger.loge("TapJson", throwable = e)
            null
          } ?: "json convert error"
        ),
      ),
    )
  }

  fun trackFail(
    funcName: String,
    sessionId: String,
    errorCode: Int? = null,
    errorMessage: String? = null,
  ) = runAsync {
    reportBizLog(
      action = "fail",
      params = mapOf(
        "args" to (
          try {
            TapJson.json.encodeToString<Map<String, String>>(
              mutableMapOf(
                "func_name" to funcName,
                "session_id" to sessionId,
              ).also {
                // Optional fields are added only when supplied: errorCode 404 with no message
                // yields func_name, session_id and error_code "404", with no error_msg key.
                if (errorCode != null) {
                  it["error_code"] = errorCode.toString()
                }
                if (errorMessage != null) {
                  it["error_msg"] = errorMessage
                }
              },
            )
          } catch (e: Exception) {
            TapLogger.loge("TapJson", throwable = e)
            null
          } ?: "json convert error"
        ),
      ),
    )
  }
}
