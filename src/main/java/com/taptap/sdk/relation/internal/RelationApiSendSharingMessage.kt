/*
 * Sends a message that carries shared content to one user via message/v1/share and reports the
 * outcome to the callback. It builds the JSON body, posts it through netApi and runs it with
 * TapHttpCall under the default retry tied to the request's backoff handler. The callback then
 * receives either the decoded SendSharingMessageResult or a converted exception.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.http.call.TapHttpCall
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpParser
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpRetry
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.relation.internal.extensions.toTapTapException
import com.taptap.sdk.relation.internal.model.SendSharingMessageResult
import kotlinx.serialization.json.decodeFromJsonElement
import org.json.JSONObject

internal suspend fun RelationApi.sendSharingMessage(
    receiverUserId: String,
    messageContent: String,
    sharingReq: String,
    sendId: String,
    callback: TapTapCallback<SendSharingMessageResult>
) {
    // The body matches the plain send, plus "sharing", which holds sharingReq as a string value
    // rather than a nested JSON object.
    val requestBody = kotlin.run {
        JSONObject().apply {
            put("thread_id", receiverUserId)
            put("thread_type", "user")
            put("contents", messageContent)
            put("sharing", sharingReq)
            put("send_id", sendId)
        }.toString()
    }
    // This request carries no query parameters
    val queries = LinkedHashMap<String, String>()
    val param = netApi.postJson("message/v1/share").apply {
        for ((key, value) in queries) {
            this.addQuery(key, value)
        }
        // The serialized body is parsed back into a JSONObject before it is attached; no query
        // parameters are added.
        this.addBody(JSONObject(requestBody))
    }
    val call = TapHttpCall<SendSharingMessageResult>(
        param,
        TapHttpParser.SdkDefaultParser { data ->
            var result: SendSharingMessageResult? = null
            // Decoding happens only for a non-null payload, and any exception is logged and turned
            // into a null result.
            if (data != null) {
                try {
                    result = TapJson.json.decodeFromJsonElement<SendSharingMessageResult>(data)
                } catch (e: Exception) {
                    TapLogger.loge("TapJson", throwable = e)
                }
            }
            result
        },
        TapHttpRetry.SdkDefault(param.backoffHandler)
    )
    // On failure the throwable is converted with a fixed fallback message, so the caller always
    // gets a TapTapException through onFail.
    call.enqueueResult().onSuccess {
        callback.onSuccess(it)
    }.exceptionOrNull()?.let {
        val exception = it.toTapTapException("\u53d1\u9001\u5931\u8d25\uff0c\u8bf7\u7a0d\u5019\u518d\u8bd5")
        callback.onFail(exception)
    }
}
