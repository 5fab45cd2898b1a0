/*
 * Sends a text message to one user and reports the outcome to the callback. The body is built as
 * JSON and posted to message/v1/send. The call runs through TapHttpCall with the default retry,
 * which is driven by the request's backoff handler. The decoded SendMessageResult or a converted
 * exception is then passed to the callback.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.http.call.TapHttpCall
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpParser
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpRetry
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.relation.internal.extensions.toTapTapException
import com.taptap.sdk.relation.internal.model.SendMessageResult
import kotlinx.serialization.json.decodeFromJsonElement
import org.json.JSONObject

internal suspend fun RelationApi.sendMessage(
    receiverUserId: String,
    messageContent: String,
    sendId: String,
    callback: TapTapCallback<SendMessageResult>
) {

    // The receiver's user id goes out as thread_id with thread_type fixed to "user", and sendId is
    // passed through unchanged as send_id.
    val requestBody = kotlin.run {
        JSONObject().apply {
            put("thread_id", receiverUserId)
            put("thread_type", "user")
            put("contents", messageContent)
            put("send_id", sendId)
        }.toString()
    }
    // This request carries no query parameters
    val queries = LinkedHashMap<String, String>()
    val param = netApi.postJson("message/v1/send").apply {
        for ((key, value) in queries) {
            this.addQuery(key, value)
        }
        // The body string built above is parsed back into a JSONObject here; the query loop adds
        // nothing because the map is empty.
        this.addBody(JSONObject(requestBody))
    }
    val call = TapHttpCall<SendMessageResult>(
        param,
        TapHttpParser.SdkDefaultParser { data ->
            var result: SendMessageResult? = null
            // A null payload and a decoding error both give null; the error is only logged, never
            // rethrown.
            if (data != null) {
                try {
                    result = TapJson.json.decodeFromJsonElement<SendMessageResult>(data)
                } catch (e: Exception) {
                    TapLogger.loge("TapJson", throwable = e)
                }
            }
            result
        },
        TapHttpRetry.SdkDefault(param.backoffHandler)
    )
    // Because enqueueResult yields a Result, exactly one of onSuccess and onFail runs.
    call.enqueueResult().onSuccess {
        callback.onSuccess(it)
    }.exceptionOrNull()?.let {
        // The fixed message is passed to toTapTapException as its fallback text.
        val exception = it.toTapTapException("\u53d1\u9001\u5931\u8d25\uff0c\u8bf7\u7a0d\u5019\u518d\u8bd5")
        callback.onFail(exception )
    }
}
