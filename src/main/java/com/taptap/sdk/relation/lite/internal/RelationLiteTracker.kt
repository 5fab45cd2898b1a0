/*
 * Builds business events for the relation-lite module and reports them through an open-log
 * instance that is obtained lazily from the service manager. The page and UI events (click, press,
 * view, page view, page time and generic track) build a flat string map. That map holds the page,
 * a JSON-encoded ctx that always gains the screen orientation, and optional object_type, extra and
 * args entries. The lifecycle events (init, start, success and fail) instead pack their fields
 * into one JSON args string. Every path ends in reportBizLog. A JSON encoding failure is logged
 * and replaced by a fixed error text, so the event is still sent.
 */
package com.taptap.sdk.relation.lite.internal

import com.taptap.sdk.common.services.OpenLogService
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.extensions.isLandscape
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.kit.internal.openlog.ITapOpenlog
import com.taptap.sdk.relation.lite.internal.extensions.runAsync
import com.taptap.sdk.relation.lite.internal.logger.logInfo
import com.taptap.sdk.servicemanager.ServiceManager
import kotlinx.serialization.encodeToString

internal object RelationLiteTracker {

    /**
     * This is resolved on first use. If ServiceManager has no OpenLogService registered, the
     * NullPointerException surfaces from the tracking call that first touches loggerHelper.
     * Because a throwing lazy initializer stores nothing, the lookup is retried on the next
     * access.
     */
    private val openLogService: OpenLogService by lazy {
        (ServiceManager.getService(OpenLogService::class.java)
            ?: throw NullPointerException(
                "null cannot be cast to non-null type com.taptap.sdk.common.services.OpenLogService"
            )) as OpenLogService
    }

    /**
     * Holds null when obtainOpenlog returns null; in that case reportBizLog only writes the local
     * log line.
     */
    private val loggerHelper: ITapOpenlog? by lazy {
        openLogService.obtainOpenlog("TapRelationLite", "4.9.1")
    }

    /**
     * Recomputed on every read, so each event records the orientation at the moment its body runs.
     */
    private val uiStyle: String
        get() = if (isLandscape()) "horizontal_screen" else "vertical_screen"

    /**
     * Shared sink for every event. The info log shows the action and params even when loggerHelper
     * is null and nothing is reported.
     */
    private fun reportBizLog(action: String, args: Map<String, String> = emptyMap()) {
        logInfo("reportBizLog: action=$action, params=$args")
        loggerHelper?.reportBusinessLog(action, args)
    }

    fun click(
        page: String,
        objectType: String = "",
        ctxMap: MutableMap<String, String> = mutableMapOf(),
        extraMap: MutableMap<String, String> = mutableMapOf()
    ) = runAsync {
        val params = mutableMapOf<String, String>()
        // Writes into the caller's map, so a map passed in keeps ui_style_type afterwards, and any
        // caller value under that key is overwritten. The default maps are created fresh on each
        // call.
        ctxMap["ui_style_type"] = uiStyle
        params["page"] = page
        // If encoding throws, the error is logged and ctx becomes the literal text "json convert
        // error" instead of the event being dropped.
        params["ctx"] = try {
            TapJson.json.encodeToString(ctxMap)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", throwable = e)
            null
        } ?: "json convert error"
        // An empty objectType or an empty extraMap leaves its key out of params entirely.
        if (objectType.isNotEmpty()) {
            params["object_type"] = objectType
        }
        if (extraMap.isNotEmpty()) {
            params["extra"] = try {
                TapJson.json.encodeToString(extraMap)
            } catch (e: Exception) {
                TapLogger.loge("TapJson", throwable = e)
                null
            } ?: "json convert error"
        }
        reportBizLog(action = "click", params)
    }

    fun longClick(
        page: String,
        objectType: String = "",
        ctxMap: MutableMap<String, String> = mutableMapOf(),
        extraMap: MutableMap<String, String> = mutableMapOf()
    ) {
        // Builds the same payload as click but reports it as press. The body runs directly on the
        // calling thread because it is not wrapped in runAsync.
        val params = mutableMapOf<String, String>()
        ctxMap["ui_style_type"] = uiStyle
        params["page"] = page
        params["ctx"] = try {
            TapJson.json.encodeToString(ctxMap)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", throwable = e)
            null
        } ?: "json convert error"
        if (objectType.isNotEmpty()) {
            params["object_type"] = objectType
        }
        if (extraMap.isNotEmpty()) {
            params["extra"] = try {
                TapJson.json.encodeToString(extraMap)
            } catch (e: Exception) {
                TapLogger.loge("TapJson", throwable = e)
                null
            } ?: "json convert error"
        }
        reportBizLog(action = "press", params)
    }

    fun pageTime(
        page: String,
        duration: Long,
        ctxMap: MutableMap<String, String> = mutableMapOf()
    ) = runAsync {
        val params = mutableMapOf<String, String>()
        val argsMap = mutableMapOf<String, String>()
        ctxMap["ui_style_type"] = uiStyle
        // The duration is sent as text inside a JSON object; for example, duration 1500 gives args
        // encoding page_duration as "1500". Unlike in track, args is always present here.
        argsMap["page_duration"] = duration.toString()
        params["page"] = page
        params["ctx"] = try {
            TapJson.json.encodeToString(ctxMap)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", throwable = e)
            null
        } ?: "json convert error"
        params["args"] = try {
            TapJson.json.encodeToString(argsMap)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", throwable = e)
            null
        } ?: "json convert error"
        reportBizLog(action = "pageTime", params)
    }

    fun pageView(
        page: String,
        ctxMap: MutableMap<String, String> = mutableMapOf()
    ) = runAsync {
        val params = mutableMapOf<String, String>()
        // Page views carry only page and ctx, with no object_type, extra or args.
        ctxMap["ui_style_type"] = uiStyle
        params["page"] = page
        params["ctx"] = try {
            TapJson.json.encodeToString(ctxMap)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", throwable = e)
            null
        } ?: "json convert error"
        reportBizLog(action = "page_view", params)
    }

    /**
     * General form that accepts any action name. argsMap, like extraMap, is encoded and added only
     * when it is non-empty.
     */
    fun track(
        action: String,
        page: String,
        objectType: String = "",
        ctxMap: MutableMap<String, String> = mutableMapOf(),
        argsMap: MutableMap<String, String> = mutableMapOf(),
        extraMap: MutableMap<String, String> = mutableMapOf()
    ) = runAsync {
        val params = mutableMapOf<String, String>()
        ctxMap["ui_style_type"] = uiStyle
        params["page"] = page
        params["ctx"] = try {
            TapJson.json.encodeToString(ctxMap)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", throwable = e)
            null
        } ?: "json convert error"
        if (objectType.isNotEmpty()) {
            params["object_type"] = objectType
        }
        if (extraMap.isNotEmpty()) {
            params["extra"] = try {
                TapJson.json.encodeToString(extraMap)
            } catch (e: Exception) {
                TapLogger.loge("TapJson", throwable = e)
                null
            } ?: "json convert error"
        }
        if (argsMap.isNotEmpty()) {
            params["args"] = try {
                TapJson.json.encodeToString(argsMap)
            } catch (e: Exception) {
                TapLogger.loge("TapJson", throwable = e)
                null
            } ?: "json convert error"
        }
        reportBizLog(action, params)
    }

    internal fun trackFail(
        funcName: String,
        sessionId: String,
        code: Int? = null,
        message: String? = null
    ) {
        // The optional code and message are added only when non-null. For example, code 3 with no
        // message yields func_name, session_id and error_code "3".
        val args = mutableMapOf("func_name" to funcName, "session_id" to sessionId)
        code?.let { args["error_code"] = it.toString() }
        message?.let { args["error_msg"] = it }

        val argsStr = try {
            TapJson.json.encodeToString(args)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", throwable = e)
            null
        }
        // Lifecycle events wrap all their fields in a single JSON string under args and carry no
        // page or ctx.
        reportBizLog("fail", args = mapOf("args" to (argsStr ?: "json convert error")))
    }

    internal fun trackInit(
    ) {
        // Init carries no session, so func_name is the only field sent.
        val args = mutableMapOf("func_name" to "init")

        val argsStr = try {
            TapJson.json.encodeToString(args)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", throwable = e)
            null
        }
        reportBizLog(
            "init",
            args = mapOf(
                "args" to (argsStr ?: "json convert error")
            )
        )
    }

    internal fun trackStart(
        funcName: String, sessionId: String
    ) {
        // Sends the same func_name and session_id fields as trackSuccess; the two differ only in
        // the action name passed to reportBizLog.
        val args = mutableMapOf("func_name" to funcName, "session_id" to sessionId)

        val argsStr = try {
            TapJson.json.encodeToString(args)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", throwable = e)
            null
        }
        reportBizLog("start", args = mapOf("args" to (argsStr ?: "json convert error")))
    }

    internal fun trackSuccess(
        funcName: String, sessionId: String
    ) {
        val args = mutableMapOf("func_name" to funcName, "session_id" to sessionId)

        // Encoding failure falls back to the same fixed error text used by the other lifecycle
        // events.
        val argsStr = try {
            TapJson.json.encodeToString(args)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", throwable = e)
            null
        }
        reportBizLog("success", args = mapOf("args" to (argsStr ?: "json convert error")))
    }

    /**
     * Mirrors click in payload shape and its empty-value rules, but reports under the action view.
     */
    fun view(
        page: String,
        objectType: String = "",
        ctxMap: MutableMap<String, String> = mutableMapOf(),
        extraMap: MutableMap<String, String> = mutableMapOf()
    ) = runAsync {
        val params = mutableMapOf<String, String>()
        ctxMap["ui_style_type"] = uiStyle
        params["page"] = page
        params["ctx"] = try {
            TapJson.json.encodeToString(ctxMap)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", throwable = e)
            null
        } ?: "json convert error"
        if (objectType.isNotEmpty()) {
            params["object_type"] = objectType
        }
        if (extraMap.isNotEmpty()) {
            params["extra"] = try {
                TapJson.json.encodeToString(extraMap)
            } catch (e: Exception) {
                TapLogger.loge("TapJson", throwable = e)
                null
            } ?: "json convert error"
        }
        reportBizLog(action = "view", params)
    }
}
