/*
 * Asks the server to remove a follow relation for one user and reports the outcome through the
 * callback. A JSON body is posted to the friendship delete endpoint and parsed by the default SDK
 * parser, with retries driven by the param's backoff handler. The result is then routed to
 * onSuccess or onFail.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.http.call.TapHttpCall
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpParser
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpRetry
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.relation.internal.extensions.toTapTapException
import com.taptap.sdk.relation.internal.model.FriendsFollowItem
import kotlinx.serialization.json.decodeFromJsonElement
import org.json.JSONObject

internal suspend fun unfollowUserRequest(
	sdkUserId: String,
	callback: TapTapCallback<FriendsFollowItem>
) {
	val body = JSONObject()
	body.put("sdk_user_id", sdkUserId)
	val param = netApi.postJson("friendship/v1/delete")
	// Adds a new JSONObject parsed from the body's text, not the body instance itself.
	param.addBody(JSONObject(body.toString()))
	TapHttpCall(
		param,
		TapHttpParser.SdkDefaultParser<FriendsFollowItem> { json ->
			// Decodes the response data, logging and yielding null when it can't be parsed
			if (json == null) {
				null
			} else {
				try {
					TapJson.json.decodeFromJsonElement<FriendsFollowItem?>(json)
				} catch (e: Exception) {
					TapLogger.loge("TapJson", throwable = e)
					null
				}
			}
		},
		TapHttpRetry.SdkDefault(param.backoffHandler)
	)
		.enqueueResult()
		.onSuccess {
			callback.onSuccess(it)
		}
		.onFailure {
			// Failures become a TapTapException carrying a fixed unfollow-failed message.
			callback.onFail(it.toTapTapException("取关失败"))
		}
}
