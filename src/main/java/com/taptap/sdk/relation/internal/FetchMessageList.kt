/*
 * Fetches one page of chat messages in a user-to-user thread, marks which messages the current
 * user sent, and hands the page to a callback. An empty prevPage starts from the thread itself,
 * queried by receiverUserId with thread_type user. A non-empty prevPage is a link whose path and
 * query are replayed. The request uses the default parser and retry policy and suspends until
 * done.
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
import java.util.LinkedHashMap

internal suspend fun fetchMessageListPage(
    prevPage: String, receiverUserId: String, callback: TapTapCallback<ChatMessageList>
) {
    val it = if (prevPage.isNotEmpty()) {
        // The previous page link carries its own path and query parameters
        val uri = Uri.parse(prevPage)
        // On this branch receiverUserId is ignored, so only the link's own query identifies the
        // thread.
        val path = uri.path ?: "message/v1/list"
        val queries = getQueryMap(uri)
        val headers = LinkedHashMap<String, String>()
        val param = netApi.get(path)
        for ((key, value) in queries) {
            param.addQuery(key, value)
        }
        for ((key, value) in headers) {
            param.addHeader(key, value)
        }
        TapHttpCall(
            param,
            TapHttpParser.SdkDefaultParser { ChatMessageListParser(it) },
            TapHttpRetry.SdkDefault(param.backoffHandler)
        ).enqueueResult()
    } else {
        // The thread id is the other user's id, e.g. thread_id=42&thread_type=user for a chat with
        // user 42.
        val queries = mutableMapOf(
            "thread_id" to receiverUserId,
            "thread_type" to "user",
        )
        val headers = LinkedHashMap<String, String>()
        val param = netApi.get("message/v1/list")
        for ((key, value) in queries) {
            param.addQuery(key, value)
        }
        for ((key, value) in headers) {
            param.addHeader(key, value)
        }
        TapHttpCall(
            param,
            TapHttpParser.SdkDefaultParser { ChatMessageListDecoder(it) },
            TapHttpRetry.SdkDefault(param.backoffHandler)
        ).enqueueResult()
    }

    it.onSuccess { list ->
        list.list.forEach {
            // A message counts as sent by the current user when its sender differs from the thread
            // id. With thread 42, sender 7 gives isSender true and sender 42 gives false.
            it.isSender = list.thread.threadId != it.sender.id
        }
        callback.onSuccess(list)
    }

    // Failures reach the callback as a TapTapException with the cause's message or a fixed
    // fallback text.
    it.exceptionOrNull()?.let { ex ->
        callback.onFail(TapTapException(ex.message ?: "fetch chat message list failed"))
    }
}
