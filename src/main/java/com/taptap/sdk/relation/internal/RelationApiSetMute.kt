/*
 * Switches notifications for one user by posting sdk_user_id and a boolean to
 * message/v1/set-notice. It reports the outcome through a Unit callback. The request is executed
 * by TapHttpCall with the default retry bound to the request's backoff handler. Only success or
 * failure reaches the caller, because the payload is decoded as Unit.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.http.call.TapHttpCall
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpParser
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpRetry
import com.taptap.sdk.kit.internal.json.TapJson
import kotlinx.serialization.json.decodeFromJsonElement
import org.json.JSONObject

internal suspend fun RelationApi.setMute(
    sdkUserId: String,
    notice: Boolean,
    callback: TapTapCallback<Unit>
) {
    val requestBody = kotlin.run {
        JSONObject().apply {
            put("sdk_user_id", sdkUserId)
            // The notice flag is sent under the key "enabled" as a JSON boolean; for example,
            // false is sent as "enabled":false.
            put("enabled", notice)
        }.toString()
    }
    // This request carries no query parameters
    val queries = LinkedHashMap<String, String>()
    val param = netApi.postJson("message/v1/set-notice").apply {
        for ((key, value) in queries) {
            this.addQuery(key, value)
        }
        this.addBody(JSONObject(requestBody))
    }
    val call = TapHttpCall<Unit>(
        param,
        TapHttpParser.SdkDefaultParser { data ->
            var result: Unit? = null
            // If the payload is missing or cannot be decoded as Unit, the result is null and the
            // decoding error is only logged.
            if (data != null) {
                try {
                    result = TapJson.json.decodeFromJsonElement<Unit>(data)
                } catch (e: Exception) {
                    TapLogger.loge("TapJson", throwable = e)
                }
            }
            result
        },
        TapHttpRetry.SdkDefault(param.backoffHandler)
    )
    call.enqueueResult().onSuccess {
        callback.onSuccess(it)
    }.exceptionOrNull()?.let {
        // The throwable's message is reused, with "set notice failed" as the fallback when it is
        // null.
        val exception = TapTapException( it.message ?: "set notice failed")
        callback.onFail(exception)
    }
}
