/*
 * Sends a POST to the general user-settings endpoint whose JSON body holds the banner notice flag.
 * The HTTP call uses the SDK default parser, which hands the payload to
 * RelationApiSetNotificationSettingDecoder. It retries through the request's own backoff handler
 * and forwards the outcome to the given callback.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.http.call.TapHttpCall
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpParser
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpRetry
import java.util.LinkedHashMap
import org.json.JSONObject

internal suspend fun RelationApi.setNotificationSettingRequest(enable: Boolean, callback: TapTapCallback<Unit>) {
    val body: String? = JSONObject().apply {
        put("banner_notice", enable)
    }.toString()
    // No query parameters are sent; all values go in the JSON body
    val query = LinkedHashMap<String, String>()
    // The endpoint path comes from netApi, so the host and any shared request settings come from
    // RelationApi.
    val param = netApi.postJson("user-settings/v1/general")
    for ((key, value) in query) {
        param.addQuery(key, value)
    }
    // The serialized string is parsed back into a JSONObject, because the body is attached as an
    // object rather than as raw text.
    param.addBody(if (body != null) JSONObject(body) else JSONObject())
    TapHttpCall(
        param,
        TapHttpParser.SdkDefaultParser<Unit> { RelationApiSetNotificationSettingDecoder(it) },
        TapHttpRetry.SdkDefault(param.backoffHandler)
    ).enqueueResult()
        .onSuccess {
            callback.onSuccess(it)
        }
        .onFailure {
            // If the failure has no message, the fixed text "set notification failed" is used, so
            // the exception passed to the callback always carries a message.
            callback.onFail(TapTapException(it.message ?: "set notification failed"))
        }
}
