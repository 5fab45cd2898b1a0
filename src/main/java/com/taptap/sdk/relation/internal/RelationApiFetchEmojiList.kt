/*
 * Fetches the default emoji groups with the query style=all, decodes the response body into an
 * EmojiGroup inside the HTTP parser, and reports the outcome through the callback. The call is
 * queued and its result used within this suspend function, retrying by the SDK default policy with
 * the request's backoff handler.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.http.call.TapHttpCall
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpParser
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpRetry
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.relation.internal.model.EmojiGroup
import kotlinx.serialization.serializer

internal suspend fun relationApiFetchEmojiList(callback: TapTapCallback<EmojiGroup>) {
    val queries = mapOf("style" to "all")
    val headers = mutableMapOf<String, String>()
    val param = netApi.get("/emoji/v1/default-groups")
    for ((key, value) in queries) {
        param.addQuery(key, value)
    }
    for ((key, value) in headers) {
        param.addHeader(key, value)
    }
    TapHttpCall(
        param,
        TapHttpParser.SdkDefaultParser { jsonObject ->
            var result: EmojiGroup? = null
            // A null body skips decoding and the parser yields null.
            if (jsonObject != null) {
                try {
                    val json = TapJson.json
                    result = json.decodeFromJsonElement(json.serializersModule.serializer<EmojiGroup>(), jsonObject)
                } catch (e: Exception) {
                    // Any decoding exception is logged here and leaves result null instead of
                    // propagating.
                    TapLogger.loge("TapJson", throwable = e)
                }
            }
            result
        },
        TapHttpRetry.SdkDefault(param.backoffHandler)
    )
        .enqueueResult()
        .also {
            // A successful result goes to onSuccess; a failure goes to onFail with its message, or
            // the fallback text when that message is null.
            it.onSuccess { emojiGroup ->
                callback.onSuccess(emojiGroup)
            }
            it.exceptionOrNull()?.run {
                callback.onFail(
                    TapTapException(
                        this.message
                            ?: "fetch emoji list failed"
                    )
                )
            }
        }
}
