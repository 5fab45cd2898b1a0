/*
 * Builds share-module analytics events and sends them through an openlog reporter that is looked
 * up lazily from the service manager. Each track method collects func_name, a session_id where
 * given, the caller's params and any error fields into a string map. It encodes that map to JSON
 * and reports it under a fixed action name, with the JSON as the only "args" value. The reporter
 * is resolved on the first report, and if none is obtained, events reach only the local log.
 */
package com.taptap.sdk.share.internal

import com.taptap.sdk.common.services.OpenLogService
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.kit.internal.openlog.ITapOpenlog
import com.taptap.sdk.servicemanager.ServiceManager
import kotlin.jvm.JvmStatic
import kotlinx.serialization.encodeToString

internal object ShareTracker {

    private val openLogService: OpenLogService by lazy {
        ServiceManager.getService(OpenLogService::class.java) as OpenLogService
    }

    /**
     * The reporter is nullable, so when none is obtained every event is still logged locally but
     * not reported.
     */
    private val loggerHelper: ITapOpenlog? by lazy {
        openLogService.obtainOpenlog("TapShare", "4.9.2")
    }

    private fun reportBizLog(action: String, paramMap: Map<String, String> = emptyMap()) {
        TapLogger.logi("TapShareLog", "reportBizLog: action=$action, params=$paramMap")
        loggerHelper?.reportBusinessLog(action, paramMap)

    }

    @JvmStatic
    fun trackInit() {
        val map = mutableMapOf<String, String>()
        map["func_name"] = "init"
        // Serialization failures are logged and reported with a fallback text
        val args = try {
            TapJson.json.encodeToString(map)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", throwable = e)
            null
        }
        // If encoding fails, the event is still sent, with the fallback text in place of the JSON.
        reportBizLog("init", mapOf("args" to (args ?: "json convert error")))
    }

    @JvmStatic
    fun trackStart(
        funcName: String,
        sessionId: String,
        params: Map<String, String> = emptyMap(),
    ) {
        val map = mutableMapOf<String, String>()

        map["func_name"] = funcName
        map["session_id"] = sessionId
        // The params are added after the fixed keys, so a params entry named func_name or
        // session_id replaces the value set above.
        map.putAll(params)

        val args = try {
            TapJson.json.encodeToString(map)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", throwable = e)
            null
        }
        reportBizLog("start", mapOf("args" to (args ?: "json convert error")))
    }

    @JvmStatic
    fun trackSuccess(
        funcName: String,
        sessionId: String,
        params: Map<String, String> = emptyMap(),
    ) {
        val map = mutableMapOf<String, String>()

        map["func_name"] = funcName
        map["session_id"] = sessionId
        map.putAll(params)

        val args = try {
            TapJson.json.encodeToString(map)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", throwable = e)
            null
        }
        reportBizLog("success", mapOf("args" to (args ?: "json convert error")))
    }

    @JvmStatic
    fun trackFail(
        funcName: String,
        sessionId: String,
        params: Map<String, String> = emptyMap(),
        errorCode: Int? = null,
        errorMessage: String? = null,
    ) {
        val map = mutableMapOf<String, String>()

        map["func_name"] = funcName
        map["session_id"] = sessionId
        // The error fields go in after the params and override params entries with the same keys;
        // a null code or message adds no key.
        map.putAll(params)
        errorCode?.let { map["error_code"] = it.toString() }
        errorMessage?.let { map["error_msg"] = it }

        val args = try {
            TapJson.json.encodeToString(map)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", throwable = e)
            null
        }
        reportBizLog("fail", mapOf("args" to (args ?: "json convert error")))

    }

}
