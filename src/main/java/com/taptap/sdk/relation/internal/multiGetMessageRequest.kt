/*
 * Fetches several messages of one thread in a single GET request and passes the decoded
 * ChatMessageList or an error to the callback.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.http.call.TapHttpCall
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpParser
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpRetry
import com.taptap.sdk.relation.internal.logger.logError
import com.taptap.sdk.relation.internal.model.ChatMessageList

internal suspend fun multiGetMessageRequest(
    receiverUserId: String,
    messageIds: List<String>,
    callback: TapTapCallback<ChatMessageList>
) {
    // The receiver's user id serves as the thread id; message ids are comma-joined, so ["m1",
    // "m2"] becomes ids=m1,m2.
    val queries = mapOf(
        "thread_id" to receiverUserId,
        "ids" to messageIds.joinToString(",")
    )
    val param = netApi.get("/message/v1/multi-get")
    for ((key, value) in queries) {
        param.addQuery(key, value)
    }
    TapHttpCall(
        param,
        TapHttpParser.SdkDefaultParser(decoder = ChatMessageListJsonDecoder),
        TapHttpRetry.SdkDefault(param.backoffHandler)
    )
        .enqueueResult()
        .apply {
            // On failure the error is logged and handed to the callback, as RelationApi's does.
            onSuccess { callback.onSuccess(it) }
                .onFailure {
                    logError("multiGetMessage fail", it)
                    // The callback gets the throwable's broadcastError result, not a
                    // TapTapException built from its message as in the friend requests.
                    callback.onFail(it.broadcastError())
                }
        }
}
