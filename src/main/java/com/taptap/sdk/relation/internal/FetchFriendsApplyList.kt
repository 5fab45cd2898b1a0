/*
 * Loads one page of the friends apply list and passes it to a callback. An empty nextPage requests
 * the first page from the fixed endpoint. Otherwise the page link's path and query are copied onto
 * the request. Both branches share the retry policy and the callback handling.
 */
package com.taptap.sdk.relation.internal

import android.net.Uri
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.http.call.TapHttpCall
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpParser
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpRetry
import com.taptap.sdk.relation.internal.extensions.getQueryMap
import com.taptap.sdk.relation.internal.model.FriendsApplyList

internal suspend fun fetchFriendsApplyList(
    nextPage: String,
    callback: TapTapCallback<FriendsApplyList>
) {
    (if (nextPage.isNotEmpty()) {
        // The next page link carries its own path and query parameters
        val nextUri = Uri.parse(nextPage)
        // If the link has no path, the first-page endpoint is used. For example, the link
        // "/friendship/v1/fans-by-me?from=20" gives the path "/friendship/v1/fans-by-me" and adds
        // from=20 as a query.
        val param = netApi.get(nextUri.path ?: "friendship/v1/fans-by-me")
        for ((key, value) in nextUri.getQueryMap()) {
            param.addQuery(key, value)
        }
        TapHttpCall<FriendsApplyList>(
            param,
            TapHttpParser.SdkDefaultParser(decoder = FriendsApplyListParser),
            TapHttpRetry.SdkDefault(param.backoffHandler)
        ).enqueueResult()
    } else {
        val param = netApi.get("friendship/v1/fans-by-me")
        TapHttpCall<FriendsApplyList>(
            param,
            TapHttpParser.SdkDefaultParser(decoder = FriendsApplyListDecoder),
            TapHttpRetry.SdkDefault(param.backoffHandler)
        ).enqueueResult()
    })
        .onSuccess { callback.onSuccess(it) }
        .onFailure { callback.onFail(TapTapException(it.message ?: "fetch friends apply list failed")) }
}
