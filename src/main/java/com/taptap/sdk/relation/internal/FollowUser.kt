/*
 * Sends a follow request for one SDK user and passes the decoded FriendsFollowItem, or a converted
 * failure, to the caller's callback. The body is built and attached to the POST request, then the
 * call is enqueued with the shared parser and default retry policy.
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
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import org.json.JSONObject

suspend fun followUser(
    sdkUserId: String,
    callback: TapTapCallback<FriendsFollowItem>,
) {
    // The body holds only the target's sdk_user_id. It is serialized to a string here and parsed
    // back into a JSONObject when attached.
    val json = JSONObject().apply {
        put("sdk_user_id", sdkUserId)
    }.toString()
    val queries = LinkedHashMap<String, String>()
    val param = netApi.postJson("friendship/v1/create")
    for ((key, value) in queries) {
        param.addQuery(key, value)
    }
    param.addBody(JSONObject(json))
    // The parser returns null when the response has no JSON object or decoding fails. The
    // exception is logged instead of thrown.
    val call = TapHttpCall(
        param,
        TapHttpParser.SdkDefaultParser<FriendsFollowItem> { jsonObject: JsonObject? ->
            var result: FriendsFollowItem? = null
            if (jsonObject != null) {
                try {
                    result = TapJson.json.decodeFromJsonElement<FriendsFollowItem>(jsonObject)
                } catch (e: Exception) {
                    TapLogger.loge("TapJson", throwable = e)
                }
            }
            result
        },
        TapHttpRetry.SdkDefault(param.backoffHandler),
    )
    // Exactly one callback method fires. onSuccess gets the item, and onFail gets the error
    // converted with a fixed message.
    call.enqueueResult()
        .onSuccess { result ->
            callback.onSuccess(result)
        }
        .onFailure { exception ->
            callback.onFail(exception.toTapTapException("\u5173\u6ce8\u5931\u8d25"))
        }
}
