/*
 * Fetches one page of the user's friends list and hands the decoded FriendsList, or a failure, to
 * the callback. An empty nextPage requests the first page with no query parameters; otherwise
 * nextPage is parsed as a URI whose path and query parameters are reused for the request. The two
 * branches differ only in the request they build and in the decoder they give the parser, then
 * share one result handler.
 */
package com.taptap.sdk.relation.internal

import android.net.Uri
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.http.call.TapHttpCall
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpParser
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpRetry
import com.taptap.sdk.relation.internal.extensions.getQueryMap
import com.taptap.sdk.relation.internal.model.FriendsList

internal suspend fun relationApiFetchFriendsList(
    nextPage: String,
    callback: TapTapCallback<FriendsList>
) {
    val nextRequestResult = if (nextPage.isNotEmpty()) {
        val uri = Uri.parse(nextPage)
        // If the parsed URI has no path, the first-page endpoint is used, while the URI's query
        // parameters are still copied onto the request.
        val path = uri.path ?: "friend/v1/list-by-me"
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
            TapHttpParser.SdkDefaultParser { decodeFriendsListPage(it) },
            TapHttpRetry.SdkDefault(param.backoffHandler)
        ).enqueueResult()
    } else {
        val queries = mutableMapOf<String, String>()
        val headers = mutableMapOf<String, String>()
        val param = netApi.get("friend/v1/list-by-me")
        for ((key, value) in queries) {
            param.addQuery(key, value)
        }
        for ((key, value) in headers) {
            param.addHeader(key, value)
        }
        TapHttpCall(
            param,
            TapHttpParser.SdkDefaultParser { decodeFirstFriendsListPage(it) },
            TapHttpRetry.SdkDefault(param.backoffHandler)
        ).enqueueResult()
    }
    nextRequestResult.also {
        it.onSuccess { friendsList ->
            callback.onSuccess(friendsList)
        }
        // The exception's message is passed through; a null message becomes the fixed fallback
        // text.
        it.exceptionOrNull()?.run {
            callback.onFail(TapTapException(this.message ?: "fetch friends list failed"))
        }
    }
}
