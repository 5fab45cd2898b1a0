/*
 * Sends achievement SDK events (init, start, success, fail) as business logs. Each track method
 * builds a string map of func_name, session_id and any optional achievement_id or error fields.
 * encodeArgs packs that map into one JSON string under the key args, and reportBizLog passes the
 * action and result to runAsync for logging and reporting.
 */
package com.taptap.sdk.achievement.internal

import com.taptap.sdk.achievement.extensions.runAsync
import com.taptap.sdk.common.services.OpenLogService
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.kit.internal.openlog.ITapOpenlog
import com.taptap.sdk.servicemanager.ServiceManager
import kotlinx.serialization.encodeToString

internal object AchievementTracker {
    private val openLogService: OpenLogService by lazy {
        ServiceManager.getService(OpenLogService::class.java) as OpenLogService
    }

    /**
     * Resolved on the first report; when obtainOpenlog gives null, reportBizLog still logs locally
     * but its safe call sends nothing.
     */
    private val loggerHelper: ITapOpenlog? by lazy {
        openLogService.obtainOpenlog("TapAchievement", "4.9.1")
    }

    private fun reportBizLog(action: String, paramMap: Map<String, String> = mapOf()) = runAsync {
        TapLogger.logi("TapAchievementLog", "reportBizLog: action=${action}, params=$paramMap")
        loggerHelper?.reportBusinessLog(action, paramMap)
    }

    // Serializes the tracking fields; a failure is logged and reported as a fixed placeholder.
    private fun encodeArgs(map: Map<String, String>): Map<String, String> {
        val args = try {
            TapJson.json.encodeToString<Map<String, String>>(map)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", throwable = e)
            null
        }
        return mapOf("args" to (args ?: "json convert error"))
    }

    internal fun trackInit() {
        val map = mutableMapOf<String, String>()
        map["func_name"] = "init"
        reportBizLog("init", encodeArgs(map))
    }

    internal fun trackSuccess(funcName: String, sessionId: String, achievementId: String = "") {
        val map = mutableMapOf<String, String>()
        map["func_name"] = funcName
        map["session_id"] = sessionId
        // An empty achievementId means none, so the key is left out rather than sent blank:
        // trackSuccess("unlock", "s1") encodes only func_name and session_id.
        if (achievementId.isNotEmpty()) map["achievement_id"] = achievementId
        reportBizLog("success", encodeArgs(map))
    }

    internal fun trackFail(funcName: String, sessionId: String, achievementId: String = "", errorCode: Int? = null, errorMsg: String? = null) {
        val map = mutableMapOf<String, String>()
        map["func_name"] = funcName
        map["session_id"] = sessionId
        // Error fields are added only when given; an errorCode of 404 is sent as the string "404".
        if (errorCode != null) map["error_code"] = errorCode.toString()
        if (errorMsg != null) map["error_msg"] = errorMsg
        if (achievementId.isNotEmpty()) map["achievement_id"] = achievementId

        reportBizLog("fail", encodeArgs(map))
    }

    internal fun trackStart(funcName: String, sessionId: String, achievementId: String = "") {
        val map = mutableMapOf<String, String>()
        map["func_name"] = funcName
        map["session_id"] = sessionId
        if (achievementId.isNotEmpty()) map["achievement_id"] = achievementId
        reportBizLog("start", encodeArgs(map))
    }
}
