/*
 * Fetches one page of friends' activity status and hands the decoded list or a TapTapException to
 * the callback. An empty page string requests the first page. Otherwise only the path and query
 * parameters of the server's page string are reused on a new GET, so its scheme and host are
 * ignored. Both branches run the same call with MultiGetActivityStatusParser and default retry.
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

internal suspend fun multiGetActivityStatus(nextPage: String, callback: TapTapCallback<LoopFriendsActivityStatusList>) {
    val result = if (nextPage.length <= 0) {
        val param = netApi.get("/friend/v1/list-active-status")
        TapHttpCall(
            param,
            TapHttpParser.SdkDefaultParser { json -> MultiGetActivityStatusParser(json) },
            TapHttpRetry.SdkDefault(param.backoffHandler)
        ).enqueueResult()
    } else {
        // Follow the page url given by the server, keeping its path and query parameters
        val uri = Uri.parse(nextPage)
        // A page string with no path falls back to the first-page path.
        val path = uri.path ?: "/friend/v1/list-active-status"
        val queries = uri.getQueryMap()
        val param = netApi.get(path)
        for ((key, value) in queries) {
            param.addQuery(key, value)
        }
        TapHttpCall(
            param,
            TapHttpParser.SdkDefaultParser { json -> MultiGetActivityStatusParser(json) },
            TapHttpRetry.SdkDefault(param.backoffHandler)
        ).enqueueResult()
    }
    result.onSuccess {
        callback.onSuccess(it)
    }.onFailure {
        // The failure's message is kept, or fixed text is used when the message is null.
        callback.onFail(TapTapException(it.message ?: "multi get friends failed"))
    }
}
