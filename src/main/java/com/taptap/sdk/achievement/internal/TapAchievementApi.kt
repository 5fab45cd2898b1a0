package com.taptap.sdk.achievement.internal

import com.taptap.sdk.achievement.bean.AchievementResponse
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.http.call.TapHttpCall
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpParser
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpRetry
import com.taptap.sdk.kit.internal.json.TapJson
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import org.json.JSONObject

internal object TapAchievementApi {

    /**
     * Steps default to 0 and are always sent, so a call without steps posts a zero increment.
     */
    suspend fun incrementSteps(achievementId: String, steps: Int = 0, callback: TapTapCallback<AchievementResponse>) {
        val body = mapOf(
            "achievement_id" to achievementId,
            "steps" to steps
        )

        val queryMap = mutableMapOf<String, String>()

        val param = netApi.postJson("/achievement/v1/increment")
            .also { param ->
                queryMap.forEach { (k, v) -> param.addQuery(k, v) }
                // org.json keeps steps as a JSON number, not a string.
                if (body.isNotEmpty()) param.addBody(JSONObject(body))
            }

        val result = TapHttpCall(
            param = param,
            parser = TapHttpParser.SdkDefaultParser { jsonObject: JsonObject? ->
                jsonObject?.let {
                    // A missing payload or one that fails to decode becomes null instead of
                    // throwing, and the decode error is only logged.
                    try {
                        TapJson.json.decodeFromJsonElement<AchievementResponse>(it)
                    } catch (e: Exception) {
                        TapLogger.loge("TapJson", throwable = e)
                        null
                    }
                }
            },
            retry = TapHttpRetry.SdkDefault(param.backoffHandler)
        ).enqueueResult()
        result.onSuccess {
            callback.onSuccess(it)
        }
        // Other errors are wrapped so the callback only ever receives TapTapException; a null
        // message falls back to "increment error".
        result.onFailure { e ->
            if (e is TapTapException) callback.onFail(e) else callback.onFail(TapTapException(e.message ?: "increment error"))
        }
    }

    /**
     * Unlike incrementSteps, the body carries only the achievement id.
     */
    suspend fun unlockAchievement(achievementId: String, callback: TapTapCallback<AchievementResponse>) {
        val body = mapOf(
            "achievement_id" to achievementId
        )

        val queryMap = mutableMapOf<String, String>()

        val param = netApi.postJson("/achievement/v1/unlock")
            .also { param ->
                queryMap.forEach { (k, v) -> param.addQuery(k, v) }
                if (body.isNotEmpty()) param.addBody(JSONObject(body))
            }

        val result = TapHttpCall(
            param = param,
            parser = TapHttpParser.SdkDefaultParser { jsonObject: JsonObject? ->
                jsonObject?.let {
                    try {
                        TapJson.json.decodeFromJsonElement<AchievementResponse>(it)
                    } catch (e: Exception) {
                        TapLogger.loge("TapJson", throwable = e)
                        null
                    }
                }
            },
            retry = TapHttpRetry.SdkDefault(param.backoffHandler)
        ).enqueueResult()
        result.onSuccess {
            callback.onSuccess(it)
        }
        // Same wrapping as incrementSteps, with "unlock error" as the fallback message.
        result.onFailure { e ->
            if (e is TapTapException) callback.onFail(e) else callback.onFail(TapTapException(e.message ?: "unlock error"))
        }
    }
}
