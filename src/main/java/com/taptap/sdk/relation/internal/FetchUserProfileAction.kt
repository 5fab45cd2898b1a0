/*
 * Fetches a user's profile by open ID and union ID and reports the outcome through a callback.
 * Both IDs become query parameters on a GET request. The response is decoded by
 * UserProfileDecoder, and retries use the request's own backoff handler. Success or failure is
 * then forwarded to the callback.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.http.call.TapHttpCall
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpParser
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpRetry
import com.taptap.sdk.relation.internal.model.UserProfile

internal suspend fun fetchUserProfileAction(
    openId: String,
    unionId: String,
    callback: TapTapCallback<UserProfile>
) {
    val params = mutableMapOf<String, String>()
    params["open_id"] = openId
    params["union_id"] = unionId
    val headers = mutableMapOf<String, String>()
    val param = netApi.get("/account/v1/profile")
    for ((key, value) in params) {
        param.addQuery(key, value)
    }
    for ((key, value) in headers) {
        param.addHeader(key, value)
    }
    val call = TapHttpCall(
        param,
        TapHttpParser.SdkDefaultParser(decoder = UserProfileDecoder),
        TapHttpRetry.SdkDefault(param.backoffHandler)
    )
    call.enqueueResult()
            .onSuccess { callback.onSuccess(it) }
            .onFailure { t -> callback.onFail(TapTapException(t.message ?: "fetch user profile failed")) }
}
