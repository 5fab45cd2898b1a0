/*
 * Fetches one page of the current user's friends list and reports it through a callback. An empty
 * nextPage requests the first page at a fixed path. Otherwise the page link is parsed into a path
 * and query parameters and sent as-is. Both branches build a GET request the same way, run it with
 * the default parser and retry policy, and suspend until the result is known.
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
import java.util.LinkedHashMap

internal suspend fun fetchFriendsListPage(
    nextPage: String, callback: TapTapCallback<FriendsList>
) {
    val it = if (nextPage.isNotEmpty()) {
        // The next page link carries its own path and query parameters
        val uri = Uri.parse(nextPage)
        // If the link yields no path, the first-page path is used, still with the link's query
        // parameters.
        val path = uri.path ?: "friend/v1/list-by-me"
        val queries = getQueryMap(uri)
        val headers = LinkedHashMap<String, String>()
        val param = netApi.get(path)
        for ((key, value) in queries) {
            param.addQuery(key, value)
        }
        for ((key, value) in headers) {
            param.addHeader(key, value)
        }
        // The response body is decoded by FriendsListDecoder, and retries use the backoff handler
        // of this request.
        TapHttpCall(
            param,
            TapHttpParser.SdkDefaultParser { FriendsListDecoder(it) },
            TapHttpRetry.SdkDefault(param.backoffHandler)
        ).enqueueResult()
    } else {
        val queries = LinkedHashMap<String, String>()
        val headers = LinkedHashMap<String, String>()
        val param = netApi.get("friend/v1/list-by-me")
        for ((key, value) in queries) {
            param.addQuery(key, value)
        }
        for ((key, value) in headers) {
            param.addHeader(key, value)
        }
        TapHttpCall(
            param,
            TapHttpParser.SdkDefaultParser { FriendsListDecoder(it) },
            TapHttpRetry.SdkDefault(param.backoffHandler)
        ).enqueueResult()
    }

    // A successful page is passed unchanged to the callback.
    it.onSuccess(callback::onSuccess)

    // A failure is reported as a TapTapException with the cause's message, or a fixed text when
    // that message is null.
    it.exceptionOrNull()
        ?.let { ex -> callback.onFail(TapTapException(ex.message ?: "fetch friends list failed")) }

}
