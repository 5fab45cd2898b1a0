/*
 * Reports business log entries for the rep module. Each track function builds a string map with
 * func_name, and a session_id for every action except init, adds the extra fields it is given, and
 * encodes the map to JSON. It then reports the JSON as a single args parameter under the action
 * start, success, fail or init. The log helper is fetched lazily through ServiceManager on the
 * first report, and a failed encoding sends fixed fallback text instead.
 */
package com.taptap.sdk.rep.internal

import com.taptap.sdk.common.services.OpenLogService
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.servicemanager.ServiceManager
import kotlinx.serialization.encodeToString

internal object RepTracker {
    /**
     * Resolved on first use; if getService returns null, the cast to the non-null OpenLogService
     * type throws.
     */
    val openLogService by lazy {
        ServiceManager.getService(OpenLogService::class.java) as OpenLogService
    }

    private val loggerHelper by lazy {
        // May be null, and reportBizLog then skips the remote report but still writes the local
        // log line.
        openLogService.obtainOpenlog("TapRep", "4.9.1")
    }

    private fun reportBizLog(action: String, params: Map<String, String> = emptyMap()) {
        TapLogger.logi("TapRepLog", "reportBizLog: action=$action, params=$params")
        loggerHelper?.reportBusinessLog(action, params)
    }

    @JvmStatic
    fun trackStart(funcName: String, sessionId: String, params: Map<String, String> = emptyMap()) {
        val trackMap = mutableMapOf(
            "func_name" to funcName,
            "session_id" to sessionId
        ).apply {
            // Params are added after the fixed keys, so a params entry named func_name or
            // session_id replaces them; for example, params of session_id to "b" with sessionId
            // "a" sends "b".
            putAll(params)
        }
        val jsonString = try {
            TapJson.json.encodeToString<Map<String, String>>(trackMap)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", throwable = e)
            null
        }
        reportBizLog(
            "start",
            mapOf(
                "args" to (jsonString ?: "json convert error")
            )
        )
    }

    @JvmStatic
    fun trackSuccess(funcName: String, sessionId: String, params: Map<String, String> = emptyMap()) {
        val trackMap = mutableMapOf(
            "func_name" to funcName,
            "session_id" to sessionId
        ).apply {
            putAll(params)
        }
        val jsonString = try {
            TapJson.json.encodeToString<Map<String, String>>(trackMap)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", throwable = e)
            null
        }
        reportBizLog(
            "success",
            mapOf(
                "args" to (jsonString ?: "json convert error")
            )
        )
    }

    @JvmStatic
    fun trackFail(
        funcName: String,
        sessionId: String,
        params: Map<String, String> = emptyMap(),
        errorCode: Int? = null,
        errorMsg: String? = null
    ) {
        val trackMap = mutableMapOf(
            "func_name" to funcName,
            "session_id" to sessionId
        ).apply {
            putAll(params)
            // Error fields are added only when they are non-null and after params, so they win
            // over params entries with the same keys.
            errorCode?.let { put("error_code", it.toString()) }
            errorMsg?.let { put("error_msg", it) }
        }
        val jsonString = try {
            TapJson.json.encodeToString<Map<String, String>>(trackMap)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", throwable = e)
            null
        }
        reportBizLog(
            "fail",
            mapOf(
                "args" to (jsonString ?: "json convert error")
            )
        )
    }

    @JvmStatic
    fun trackInit() {
        // Init belongs to no session, so only func_name is encoded.
        val trackMap = mutableMapOf(
            "func_name" to "init",
        )
        val jsonString = try {
            TapJson.json.encodeToString<Map<String, String>>(trackMap)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", throwable = e)
            null
        }
        reportBizLog(
            "init",
            mapOf(
                "args" to (jsonString ?: "json convert error")
            )
        )
    }
}
