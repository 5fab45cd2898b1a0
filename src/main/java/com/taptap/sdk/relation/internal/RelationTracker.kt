/*
 * Builds analytics events for the relation feature and hands each one to an open-log reporter that
 * is obtained once through the service manager. Each event method builds a flat string map and
 * passes it to reportBizLog with an action name. The map holds page, a JSON ctx made of the
 * caller's context plus the current screen orientation, and optional object_type, extra and args
 * entries. Most page events run inside runAsync, while longClick and the trackStart, trackSuccess,
 * trackFail and trackInit helpers build and report on the calling thread. A failed JSON encoding
 * is logged and replaced by the text "json convert error", so the event is still sent.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.common.services.OpenLogService
import com.taptap.sdk.kit.internal.extensions.isLandscape
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.kit.internal.loge
import com.taptap.sdk.kit.internal.openlog.ITapOpenlog
import com.taptap.sdk.relation.internal.extensions.runAsync
import com.taptap.sdk.relation.internal.logger.logInfo
import com.taptap.sdk.servicemanager.ServiceManager
import kotlinx.serialization.encodeToString

internal object RelationTracker {

    /**
     * Resolved on first access and then kept. A null from getService makes this non-null cast
     * throw, so the service must be registered before the first event.
     */
    private val openLogService: OpenLogService by lazy {
        ServiceManager.getService(OpenLogService::class.java) as OpenLogService
    }

    /**
     * Nullable and lazy. If obtainOpenlog returns null once, reportBizLog silently drops every
     * later event.
     */
    private val loggerHelper: ITapOpenlog? by lazy {
        openLogService.obtainOpenlog("TapRelation", "4.9.1")
    }

    /**
     * A getter, not a stored value. It is read when an event map is built, inside the async block
     * for async events, so it reflects the orientation at that moment.
     */
    private val uiStyle get() = if (isLandscape()) { "horizontal_screen" } else { "vertical_screen" }

    /**
     * General builder whose action name comes from the caller. ctx is always sent, even for an
     * empty map. For example, track("a", "p") sends page=p and
     * ctx={"ui_style_type":"vertical_screen"} in portrait, with no extra or args keys.
     */
    fun track(action: String, page: String, objectType: String = "",
              ctx: Map<String, String> = mapOf(),
              args: Map<String, String> = mapOf(),
              extras: Map<String, String> = mapOf()) = runAsync {
        val argsMap = args
        val extraMap = extras
        val finMap = mutableMapOf<String, String>()

        // A copy of the caller's map, with ui_style_type put in or replaced.
        val ctxMap = ctx + ("ui_style_type" to uiStyle)
        finMap["page"] = page
        val contextJsonStr: String? = try {
            TapJson.json.encodeToString(ctxMap)
        } catch (e: Exception) {
            loge("TapJson", exception = e)
            null
        }
        // The fallback keeps the ctx key present, so downstream always sees the same field set.
        finMap["ctx"] = contextJsonStr ?: "json convert error"

        // An empty objectType leaves the key out entirely rather than sending an empty string.
        if (objectType.isNotEmpty() ) {
            finMap["object_type"] = objectType
        }

        // Empty maps add no key, while non-empty ones are sent as a single JSON string and not as
        // nested fields.
        if (extraMap.isNotEmpty()) {
            val extraJsonStr: String? = try {
                TapJson.json.encodeToString(extraMap)
            } catch (e: Exception) {
                loge("TapJson", exception = e)
                null
            }
            finMap["extra"] = extraJsonStr ?: "json convert error"
        }

        if (argsMap.isNotEmpty()) {
            val argsJsonStr: String? = try {
                TapJson.json.encodeToString(argsMap)
            } catch (e: Exception) {
                loge("TapJson", exception = e)
                null
            }
            finMap["args"] = argsJsonStr ?: "json convert error"
        }

        reportBizLog(action, finMap)
    }

    /**
     * Same layout as track without args, always reported under the action "view".
     */
    fun view(page: String, objectType: String = "",
             ctxMap: Map<String, String> = mapOf(),
             extraMap: Map<String, String> = mapOf()) = runAsync {
        val finMap = mutableMapOf<String, String>()
        val ctxMap = ctxMap + ("ui_style_type" to uiStyle)
        finMap["page"] = page
        val contextJsonStr: String? = try {
            TapJson.json.encodeToString(ctxMap)
        } catch (e: Exception) {
            loge("TapJson", exception = e)
            null
        }
        finMap["ctx"] = contextJsonStr ?: "json convert error"

        if (objectType.isNotEmpty() ) {
            finMap["object_type"] = objectType
        }

        if (extraMap.isNotEmpty()) {
            val extraJsonStr: String? = try {
                TapJson.json.encodeToString(extraMap)
            } catch (e: Exception) {
                loge("TapJson", exception = e)
                null
            }
            finMap["extra"] = extraJsonStr ?: "json convert error"
        }

        reportBizLog("view", finMap)
    }

    /**
     * Same layout as view, reported under the action "click".
     */
    fun click(page: String, objectType: String = "",
             ctxMap: Map<String, String> = mapOf(),
             extraMap: Map<String, String> = mapOf()) = runAsync {
        val finMap = mutableMapOf<String, String>()
        val ctxMap = ctxMap + ("ui_style_type" to uiStyle)
        finMap["page"] = page
        val contextJsonStr: String? = try {
            TapJson.json.encodeToString(ctxMap)
        } catch (e: Exception) {
            loge("TapJson", exception = e)
            null
        }
        finMap["ctx"] = contextJsonStr ?: "json convert error"
        if (objectType.isNotEmpty() ) {
            finMap["object_type"] = objectType
        }

        if (extraMap.isNotEmpty()) {
            val extraJsonStr: String? = try {
                TapJson.json.encodeToString(extraMap)
            } catch (e: Exception) {
                loge("TapJson", exception = e)
                null
            }
            finMap["extra"] = extraJsonStr ?: "json convert error"
        }

        reportBizLog("click", finMap)
    }

    // Unlike the other events, a long press is reported synchronously.
    fun longClick(page: String, objectType: String = "",
              ctxMap: Map<String, String> = mapOf(),
              extraMap: Map<String, String> = mapOf()) {

        val finMap = mutableMapOf<String, String>()

        val ctxMap = ctxMap + ("ui_style_type" to uiStyle)
        finMap["page"] = page
        val contextJsonStr: String? = try {
            TapJson.json.encodeToString(ctxMap)
        } catch (e: Exception) {
            loge("TapJson", exception = e)
            null
        }
        finMap["ctx"] = contextJsonStr ?: "json convert error"

        if (objectType.isNotEmpty() ) {
            finMap["object_type"] = objectType
        }

        if (extraMap.isNotEmpty()) {
            val extraJsonStr: String? = try {
                TapJson.json.encodeToString(extraMap)
            } catch (e: Exception) {
                loge("TapJson", exception = e)
                null
            }
            finMap["extra"] = extraJsonStr ?: "json convert error"
        }

        // The action name sent is "press", not the method name.
        reportBizLog("press", finMap)
    }

    /**
     * Sends only page and ctx: no object_type, extra or args.
     */
    fun pageView(page: String,
                 ctxMap: Map<String, String> = mapOf()) = runAsync {
        val finMap = mutableMapOf<String, String>()
        val ctxMap = ctxMap + ("ui_style_type" to uiStyle)
        finMap["page"] = page
        val contextJsonStr: String? = try {
            TapJson.json.encodeToString(ctxMap)
        } catch (e: Exception) {
            loge("TapJson", exception = e)
            null
        }
        finMap["ctx"] = contextJsonStr ?: "json convert error"
        reportBizLog("page_view", finMap)
    }

    /**
     * Unlike the other builders, args is always included here because it is never empty. The
     * duration is sent as a decimal string, so 1500 becomes {"page_duration":"1500"}. Its unit is
     * whatever the caller passes.
     */
    fun pageTime(page: String, duration: Long,
                 ctxMap: Map<String, String> = mapOf()) = runAsync {
        val finMap = mutableMapOf<String, String>()
        val argsMap = mutableMapOf<String, String>()
        val ctxMap = ctxMap + ("ui_style_type" to uiStyle)
        argsMap["page_duration"] = duration.toString()
        finMap["page"] = page
        val contextJsonStr: String? = try {
            TapJson.json.encodeToString(ctxMap)
        } catch (e: Exception) {
            loge("TapJson", exception = e)
            null
        }
        finMap["ctx"] = contextJsonStr ?: "json convert error"

        val argsJsonStr: String? = try {
            TapJson.json.encodeToString(argsMap)
        } catch (e: Exception) {
            loge("TapJson", exception = e)
            null
        }
        finMap["args"] = argsJsonStr ?: "json convert error"

        // The action name is camel-cased here, unlike the snake_case names such as page_view.
        reportBizLog("pageTime", finMap)
    }

    /**
     * Runs on the calling thread and sends only args, with no page or ctx. It pairs with
     * trackStart and trackFail by sharing funcName and sessionId, so the three events for one call
     * can be matched.
     */
    internal fun trackSuccess(funcName: String, sessionId: String) {
        val argsMap: MutableMap<String, String> = mutableMapOf(
            "func_name" to funcName,
            "session_id" to sessionId
        )
        val jsonStr: String? = try {
            TapJson.json.encodeToString(argsMap)
        } catch (e: Exception) {
            loge("TapJson", exception = e)
            null
        }
        // mapOf builds a fresh read-only map, so the reported params contain just this one key.
        reportBizLog("success", mapOf("args" to (jsonStr ?: "json convert error")))
    }

    internal fun trackStart(funcName: String, sessionId: String) {

        val argsMap: MutableMap<String, String> = mutableMapOf(
            "func_name" to funcName,
            "session_id" to sessionId
        )
        val jsonStr: String? = try {
            TapJson.json.encodeToString(argsMap)
        } catch (e: Exception) {
            loge("TapJson", exception = e)
            null
        }
        reportBizLog("start", mapOf("args" to (jsonStr ?: "json convert error")))
    }

    /**
     * Each error field is added only when non-null, so an errorCode of 0 is still sent, while a
     * missing code leaves the key out.
     */
    internal fun trackFail(funcName: String, sessionId: String, errorCode: Int? = null, errorMsg: String? = null) {
        val argsMap: MutableMap<String, String> = mutableMapOf(
            "func_name" to funcName,
            "session_id" to sessionId
        )
        if (errorCode != null) {
            argsMap["error_code"] = errorCode.toString()
        }
        if (errorMsg != null) {
            argsMap["error_msg"] = errorMsg
        }

        val jsonStr: String? = try {
            TapJson.json.encodeToString(argsMap)
        } catch (e: Exception) {
            loge("TapJson", exception = e)
            null
        }
        reportBizLog("fail", mapOf("args" to (jsonStr ?: "json convert error")))
    }

    /**
     * Carries only func_name "init", with no session_id, unlike the other lifecycle events.
     */
    internal fun trackInit() {
        val argsMap: MutableMap<String, String> = mutableMapOf(
            "func_name" to "init"
        )

        val jsonStr: String? = try {
            TapJson.json.encodeToString(argsMap)
        } catch (e: Exception) {
            loge("TapJson", exception = e)
            null
        }
        reportBizLog("init", mapOf("args" to (jsonStr ?: "json convert error")))
    }

    /**
     * Every event passes through here. It writes the action and params to the local info log
     * before reporting, so the JSON strings appear there too. Reporting is skipped without error
     * when loggerHelper is null.
     */
    private fun reportBizLog(action: String, params: Map<String, String> = emptyMap()) {
        logInfo("reportBizLog: action=$action, params=$params")
        loggerHelper?.reportBusinessLog(action, params)
    }
}
