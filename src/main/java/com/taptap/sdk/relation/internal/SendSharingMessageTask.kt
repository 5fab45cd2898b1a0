/*
 * Sends a message with attached sharing data by posting a JSON body to message/v1/share and
 * reports the result through the callback. It mirrors sendMessageTask apart from the endpoint, the
 * extra sharing field and the SendSharingMessageParser decoder.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.http.call.TapHttpCall
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpParser
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpRetry
import com.taptap.sdk.relation.internal.extensions.toTapTapException
import com.taptap.sdk.relation.internal.model.SendSharingMessageResult
import org.json.JSONObject

internal suspend fun sendSharingMessageTask(
    receiverUserId: String,
    messageContent: String,
    sharingReq: String,
    sendId: String,
    callback: TapTapCallback<SendSharingMessageResult>
) {
    val jsonObjectBody = JSONObject()

    jsonObjectBody.put("thread_id", receiverUserId)
    jsonObjectBody.put("thread_type", "user")
    jsonObjectBody.put("contents", messageContent)
    // sharingReq is put as a String, so any JSON inside it is sent as an escaped string value and
    // not as a nested object.
    jsonObjectBody.put("sharing", sharingReq)
    jsonObjectBody.put("send_id", sendId)

    val content = jsonObjectBody.toString()

    val request = netApi
        .postJson(url = "message/v1/share")
    request.addBody(JSONObject(content))

    TapHttpCall(
        request = request,
        parser = TapHttpParser.SdkDefaultParser(decoder = SendSharingMessageParser),
        retry = TapHttpRetry.SdkDefault(request.backoffHandler)
    ).enqueueResult()
        .onSuccess { callback.onSuccess(it) }
        .onFailure {
            // Errors are mapped to a TapTapException with the send-failed text before reaching the
            // callback.
            callback.onFail(it.toTapTapException("发送失败，请稍候再试"))
        }

}
