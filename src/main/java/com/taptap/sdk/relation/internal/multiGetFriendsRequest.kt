/*
 * Looks up several friends by SDK user id in one GET request and hands the decoded FriendsList or
 * an error to the callback. All ids are sent as a single comma-joined query parameter.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.http.call.TapHttpCall
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpParser
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpRetry
import com.taptap.sdk.relation.internal.model.FriendsList

internal suspend fun multiGetFriendsRequest(
    sdkUserIds: List<String>,
    callback: TapTapCallback<FriendsList>
) {
    // For ["a", "b"] this sends sdk_user_ids=a,b; an empty list sends an empty value.
    val queries = mapOf("sdk_user_ids" to sdkUserIds.joinToString(","))
    val param = netApi.get("/friend/v1/multi-get")
    for ((key, value) in queries) {
        param.addQuery(key, value)
    }
    TapHttpCall(
        param,
        TapHttpParser.SdkDefaultParser(decoder = FriendsListJsonDecoder),
        TapHttpRetry.SdkDefault(param.backoffHandler)
    )
        .enqueueResult()
        .apply {
            onSuccess { callback.onSuccess(it) }
                .onFailure {
                    callback.onFail(TapTapException(it.message ?: "multi get friends failed"))
                }
        }
}
