/*
 * Fetches a page of chat messages in the thread with one user and passes the decoded list to the
 * callback. The first request sends thread_id and thread_type; later requests reuse the path and
 * query of the prevPage URI instead, so receiverUserId is only used when prevPage is empty. Before
 * delivery each message gets its isSender flag set from the thread and sender ids.
 */
package com.taptap.sdk.relation.internal

import android.net.Uri
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.http.call.TapHttpCall
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpParser
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpRetry
import com.taptap.sdk.relation.internal.extensions.getQueryMap
import com.taptap.sdk.relation.internal.model.ChatMessageList

internal suspend fun relationApiFetchMessageList(
    prevPage: String,
    receiverUserId: String,
    callback: TapTapCallback<ChatMessageList>
) {
    val nextRequestResult = if (prevPage.isNotEmpty()) {
        val uri = Uri.parse(prevPage)
        // A prevPage URI without a path falls back to the first-page endpoint.
        val path = uri.path
            ?: "message/v1/list"
        val queries = uri.getQueryMap()
        val headers = mutableMapOf<String, String>()
        val param = netApi.get(path)
        for ((key, value) in queries) {
            param.addQuery(key, value)
        }
        for ((key, value) in headers) {
            param.addHeader(key, value)
        }
        TapHttpCall(
            param,
            TapHttpParser.SdkDefaultParser { decodeChatMessageListPage(it) },
            TapHttpRetry.SdkDefault(param.backoffHandler)
        ).enqueueResult()
    } else {
        // request params only in the first time
        val queries = mapOf(
            "thread_id" to receiverUserId,
            "thread_type" to "user",
        )
        val headers = mutableMapOf<String, String>()
        val param = netApi.get("message/v1/list")
        for ((key, value) in queries) {
            param.addQuery(key, value)
        }
        for ((key, value) in headers) {
            param.addHeader(key, value)
        }
        TapHttpCall(
            param,
            TapHttpParser.SdkDefaultParser { decodeFirstChatMessageListPage(it) },
            TapHttpRetry.SdkDefault(param.backoffHandler)
        ).enqueueResult()
    }
    nextRequestResult.also {
        // isSender becomes true when the sender id differs from the thread id: with threadId 42, a
        // message from 42 gets false and one from 7 gets true. The flags are written into the
        // models before the callback sees the list.
        it.onSuccess { messageList ->
            messageList.list.forEach { model ->
                model.isSender = messageList.thread.threadId != model.sender.id
            }
            callback.onSuccess(messageList)
        }
        it.exceptionOrNull()?.run {
            callback.onFail(TapTapException(this.message ?: "fetch chat message list failed"))
        }
    }
}
