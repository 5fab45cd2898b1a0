/*
 * Reports the lifecycle events of moment functions (init, start, success, fail, cancel) as
 * business logs. Each track method builds a string map with func_name and usually session_id,
 * merges the caller's params, and encodes it to JSON. reportBizLog then writes it under a single
 * "args" key to the local log and to an openlog obtained lazily from the service manager.
 */
package com.taptap.sdk.moment

import com.taptap.sdk.common.services.OpenLogService
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.kit.internal.openlog.ITapOpenlog
import com.taptap.sdk.servicemanager.ServiceManager
import kotlinx.serialization.serializer

internal object MomentTracker {
    /**
     * Resolved on the first track call, not when the object loads.
     */
    private val openLogService: OpenLogService by lazy {
        ServiceManager.getService(OpenLogService::class.java) as OpenLogService
    }

    /**
     * When this is null, reportBizLog only writes the local log line.
     */
    private val loggerHelper: ITapOpenlog? by lazy {
        openLogService.obtainOpenlog("TapMoment", "4.9.2")
    }

    private fun reportBizLog(action: String, paramMap: Map<String, String> = emptyMap()) {
        TapLogger.logi("TapMomentLog", "reportBizLog: action=$action, params=$paramMap")
        loggerHelper?.reportBusinessLog(action, paramMap)
    }

    // Serializes the args to JSON; returns null (and logs) when encoding fails.
    private fun toJsonOrNull(args: Map<String, String>): String? {
        return try {
            val json = TapJson.json
            json.encodeToString(json.serializersModule.serializer<Map<String, String>>(), args)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", throwable = e)
            null
        }
    }

    internal fun trackStart(funcName: String, sessionId: String, params: Map<String, String> = emptyMap()) {
        val args = mutableMapOf<String, String>(
            "func_name" to funcName,
            "session_id" to sessionId,
        )
        // Added after the fixed keys, so a params entry named session_id or func_name replaces
        // them; for example {"session_id":"x"} reports x.
        args.putAll(params)

        // If encoding fails, "args" carries the fixed text "json convert error" so the event is
        // still reported.
        reportBizLog("start", mapOf("args" to (toJsonOrNull(args) ?: "json convert error")))
    }

    internal fun trackInit() {
        // Init is the only event sent without a session_id.
        val args = mapOf("func_name" to "init")
        reportBizLog("init", mapOf("args" to (toJsonOrNull(args) ?: "json convert error")))
    }

    internal fun trackSuccess(funcName: String, sessionId: String, params: Map<String, String> = emptyMap()) {
        val args = mutableMapOf<String, String>(
            "func_name" to funcName,
            "session_id" to sessionId,
        )
        args.putAll(params)
        reportBizLog("success", mapOf("args" to (toJsonOrNull(args) ?: "json convert error")))
    }

    internal fun trackFail(funcName: String, sessionId: String, params: Map<String, String> = emptyMap(), errorCode: Int? = null, errorMessage: String? = null) {
        val args = mutableMapOf<String, String>(
            "func_name" to funcName,
            "session_id" to sessionId,
        )
        args.putAll(params)
        // Error fields are set after params and override same-named keys; errorCode 404 is sent as
        // "404".
        if (errorCode != null) {
            args["error_code"] = errorCode.toString()
        }
        errorMessage?.let { args["error_msg"] = it }
        reportBizLog("fail", mapOf("args" to (toJsonOrNull(args) ?: "json convert error")))
    }

    internal fun trackCancel(funcName: String, sessionId: String, params: Map<String, String> = emptyMap()) {
        val args = mutableMapOf<String, String>(
            "func_name" to funcName,
            "session_id" to sessionId,
        )
        args.putAll(params)

        // Same payload as trackStart, reported with the action "cancel".
        reportBizLog("cancel", mapOf("args" to (toJsonOrNull(args) ?: "json convert error")))
    }
}
