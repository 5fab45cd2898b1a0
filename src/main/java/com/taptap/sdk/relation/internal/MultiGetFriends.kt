/*
 * Looks up several friends by their SDK user ids in one GET request. It delivers the decoded
 * FriendsList, or a TapTapException carrying the failure's message, to the callback. The ids go
 * out as a single comma-separated query value.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.http.call.TapHttpCall
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpParser
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpRetry
import com.taptap.sdk.relation.internal.model.FriendsList

internal suspend fun multiGetFriends(sdkUserIds: List<String>, callback: TapTapCallback<FriendsList>) {
    // For example, ids a and b give sdk_user_ids=a,b, and an empty list sends an empty value.
    val queries = mutableMapOf("sdk_user_ids" to sdkUserIds.joinToString(","))
    val param = netApi.get("/friend/v1/multi-get")
    for ((key, value) in queries) {
        param.addQuery(key, value)
    }
    TapHttpCall(
        param,
        TapHttpParser.SdkDefaultParser { json -> MultiGetFriendsParser(json) },
        TapHttpRetry.SdkDefault(param.backoffHandler)
    ).enqueueResult().onSuccess {
        callback.onSuccess(it)
    }.onFailure {
        callback.onFail(TapTapException(it.message ?: "multi get friends failed"))
    }
}
