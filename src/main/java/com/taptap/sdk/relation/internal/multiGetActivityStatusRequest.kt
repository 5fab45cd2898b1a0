/*
 * Fetches one page of friends' activity status and reports it through the callback. An empty
 * nextPage requests the default path; otherwise the page link supplies the path and query. Each
 * branch builds a TapHttpCall with its own decoder and the SDK default retry. Both branches decode
 * to LoopFriendsActivityStatusList.
 */
package com.taptap.sdk.relation.internal

import android.net.Uri
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.http.call.TapHttpCall
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpParser
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpRetry
import com.taptap.sdk.relation.internal.extensions.getQueryMap
import com.taptap.sdk.relation.internal.model.LoopFriendsActivityStatusList

internal suspend fun multiGetActivityStatusRequest(
    nextPage: String,
    callback: TapTapCallback<LoopFriendsActivityStatusList>
) {
    val defaultPath = "/friend/v1/list-active-status"
    val response = if (nextPage.isEmpty()) {
        val param = netApi.get(defaultPath)
        TapHttpCall(
            param,
            TapHttpParser.SdkDefaultParser(decoder = ActivityStatusJsonDecoder),
            TapHttpRetry.SdkDefault(param.backoffHandler)
        ).enqueueResult()
    } else {
        // A next-page link carries its own path and query parameters
        val parseUrl = Uri.parse(nextPage)
        // If the link has no path, the default path is used, and only the link's query parameters
        // carry over.
        val param = netApi.get(parseUrl.path ?: defaultPath)
        for ((key, value) in parseUrl.getQueryMap()) {
            param.addQuery(key, value)
        }
        TapHttpCall(
            param,
            TapHttpParser.SdkDefaultParser(decoder = ActivityStatusListJsonDecoder),
            TapHttpRetry.SdkDefault(param.backoffHandler)
        ).enqueueResult()
    }
    response.onSuccess { callback.onSuccess(it) }
        .onFailure {
            // A failure without a message is reported with a fixed fallback text.
            callback.onFail(TapTapException(it.message ?: "multi get friends failed"))
        }
}
