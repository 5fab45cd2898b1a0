/*
 * Sends a text message to one user by posting a JSON body to message/v1/send and reports the
 * outcome through the caller's callback. The response is decoded by SendMessageParser, and retries
 * use the request's own backoff handler.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.http.call.TapHttpCall
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpParser
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpRetry
import com.taptap.sdk.relation.internal.extensions.toTapTapException
import com.taptap.sdk.relation.internal.model.SendMessageResult
import org.json.JSONObject

internal suspend fun sendMessageTask(
    receiverUserId: String,
    messageContent: String,
    sendId: String,
    callback: TapTapCallback<SendMessageResult>
) {
    val jsonObjectBody = JSONObject()

    // The receiver's user id serves as the thread id, and thread_type is fixed to user, so this
    // always targets a one-to-one thread.
    jsonObjectBody.put("thread_id", receiverUserId)
    jsonObjectBody.put("thread_type", "user")
    jsonObjectBody.put("contents", messageContent)
    jsonObjectBody.put("send_id", sendId)

    val content = jsonObjectBody.toString()

    val request = netApi
        .postJson(url = "message/v1/send")
    request.addBody(JSONObject(content))

    TapHttpCall(
        request = request,
        parser = TapHttpParser.SdkDefaultParser(decoder = SendMessageParser),
        retry = TapHttpRetry.SdkDefault(request.backoffHandler)
    ).enqueueResult()
        .onSuccess { callback.onSuccess(it) }
        .onFailure {
            // A failure reaches the callback as a TapTapException built with this send-failed
            // text, and a success passes the decoded result straight through.
            callback.onFail(it.toTapTapException("发送失败，请稍候再试"))
        }

}
