/*
 * Requests the default emoji groups and reports the outcome through a callback. The request built
 * on netApi is decoded by EmojiGroupDecoder, retried with the SDK default policy and awaited
 * inside the suspending call.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.http.call.TapHttpCall
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpParser
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpRetry
import com.taptap.sdk.relation.internal.model.EmojiGroup

internal suspend fun fetchEmojiGroups(callback: TapTapCallback<EmojiGroup>) {
    val param = netApi.get("/emoji/v1/default-groups")
    // Adds style=all as the only query parameter.
    for ((key, value) in mutableMapOf("style" to "all")) {
        param.addQuery(key, value)
    }
    TapHttpCall<EmojiGroup>(
        param,
        TapHttpParser.SdkDefaultParser(decoder = EmojiGroupDecoder),
        TapHttpRetry.SdkDefault(param.backoffHandler)
    ).enqueueResult()
        .onSuccess { callback.onSuccess(it) }
        .onFailure {
            // A failure without a message falls back to a fixed text.
            callback.onFail(
                TapTapException(it.message ?: "fetch emoji list failed")
            )
        }
}
