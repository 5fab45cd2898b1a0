/*
 * Fetches the user's general settings with a GET request and delivers the decoded
 * UserSettingResponse, or an error, through the callback. It uses the same lenient parser and
 * default retry policy as the sibling request functions. The function suspends until the result
 * arrives.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.http.call.TapHttpCall
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpParser
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpRetry
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.relation.internal.model.UserSettingResponse
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement

suspend fun getNotificationSetting(
    callback: TapTapCallback<UserSettingResponse>,
) {
    val queries = LinkedHashMap<String, String>()
    val headers = LinkedHashMap<String, String>()
    val param = netApi.get("user-settings/v1/general")
    for ((key, value) in queries) {
        param.addQuery(key, value)
    }
    for ((key, value) in headers) {
        param.addHeader(key, value)
    }
    val call = TapHttpCall(
        param,
        TapHttpParser.SdkDefaultParser<UserSettingResponse> { jsonObject: JsonObject? ->
            var result: UserSettingResponse? = null
            if (jsonObject != null) {
                try {
                    result = TapJson.json.decodeFromJsonElement<UserSettingResponse>(jsonObject)
                } catch (e: Exception) {
                    TapLogger.loge("TapJson", throwable = e)
                }
            }
            result
        },
        TapHttpRetry.SdkDefault(param.backoffHandler),
    )
    // On failure the exception's message is kept when it is present. Otherwise a fixed fallback
    // text is used, so onFail always receives a TapTapException with a non-null message.
    call.enqueueResult()
        .onSuccess { result ->
            callback.onSuccess(result)
        }
        .onFailure { exception ->
            callback.onFail(TapTapException(exception.message ?: "get notification failed"))
        }
}
