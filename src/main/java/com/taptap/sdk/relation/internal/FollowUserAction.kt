/*
 * Follows a user by posting their SDK user ID as a JSON body, then reports the created follow item
 * or an error through the callback. The response is decoded by FriendsFollowItemDecoder, and
 * retries use the request's backoff handler.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.http.call.TapHttpCall
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpParser
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpRetry
import com.taptap.sdk.relation.internal.extensions.toTapTapException
import com.taptap.sdk.relation.internal.model.FriendsFollowItem
import org.json.JSONObject

/**
 * 关注用户
 * 以 JSON Body {"sdk_user_id": "xxx"} 形式提交
 */
internal suspend fun followUserAction(
    sdkUserId: String,
    callback: TapTapCallback<FriendsFollowItem>
) {
    val body = JSONObject().apply { put("sdk_user_id", sdkUserId) }.toString()
    val params = mutableMapOf<String, String>()
    val param = netApi.postJson("friendship/v1/create")
    // params is empty here, so this loop adds no query parameters; any entries put into it would
    // be sent as query strings alongside the JSON body.
    for ((key, value) in params) {
        param.addQuery(key, value)
    }
    param.addBody(JSONObject(body))
    val call = TapHttpCall(
        param,
        TapHttpParser.SdkDefaultParser(decoder = FriendsFollowItemDecoder),
        TapHttpRetry.SdkDefault(param.backoffHandler)
    )
    call.enqueueResult()
            .onSuccess { callback.onSuccess(it) }
            .onFailure { t -> callback.onFail(t.toTapTapException("关注失败")) }
}
