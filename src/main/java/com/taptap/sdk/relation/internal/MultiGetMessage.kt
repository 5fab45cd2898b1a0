/*
 * Fetches specific chat messages of one thread in a single GET and passes the decoded
 * ChatMessageList to the callback. The receiver's user id serves as the thread id, and the message
 * ids are joined into one comma-separated value. Unlike the friends calls, a failure is converted
 * by broadcastError instead of being wrapped in a new TapTapException.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.http.call.TapHttpCall
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpParser
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpRetry
import com.taptap.sdk.relation.internal.logger.logError
import com.taptap.sdk.relation.internal.model.ChatMessageList

internal suspend fun multiGetMessage(
    receiverUserId: String,
    messageIds: List<String>,
    callback: TapTapCallback<ChatMessageList>
) {
    val queries = mutableMapOf("thread_id" to receiverUserId, "ids" to messageIds.joinToString(","))
    val param = netApi.get("/message/v1/multi-get")
    for ((key, value) in queries) {
        param.addQuery(key, value)
    }
    TapHttpCall(
        param,
        TapHttpParser.SdkDefaultParser { json -> MultiGetMessageParser(json) },
        TapHttpRetry.SdkDefault(param.backoffHandler)
    ).enqueueResult().onSuccess {
        callback.onSuccess(it)
    }.onFailure {
        // On failure the error is logged and handed to the callback, as RelationApi's does.
        logError("multiGetMessage fail", it)
        callback.onFail(it.broadcastError())
    }
}
