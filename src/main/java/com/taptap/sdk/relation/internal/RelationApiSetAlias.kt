/*
 * Sets a user's alias by posting sdk_user_id and alias as JSON to the set-alias endpoint. It
 * reports success or failure through a Unit callback. The request goes through TapHttpCall with
 * the default retry, which uses the request's backoff handler. The response payload is decoded
 * only as Unit, so the caller learns nothing beyond whether the call succeeded.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.http.call.TapHttpCall
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpParser
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpRetry
import com.taptap.sdk.kit.internal.json.TapJson
import kotlinx.serialization.json.decodeFromJsonElement
import org.json.JSONObject

internal suspend fun RelationApi.setAlias(
    sdkUserId: String,
    alias: String,
    callback: TapTapCallback<Unit>
) {
    // Both values are written as JSON strings; for example, alias "Bob" is sent as "alias":"Bob".
    val requestBody = kotlin.run {
        JSONObject().apply {
            put("sdk_user_id", sdkUserId)
            put("alias", alias)
        }.toString()
    }
    // This request carries no query parameters
    val queries = LinkedHashMap<String, String>()
    val param = netApi.postJson("/friend/v1/set-alias").apply {
        for ((key, value) in queries) {
            this.addQuery(key, value)
        }
        this.addBody(JSONObject(requestBody))
    }
    val call = TapHttpCall<Unit>(
        param,
        TapHttpParser.SdkDefaultParser { data ->
            var result: Unit? = null
            // A null payload or a payload that fails to decode as Unit yields null after the error
            // is logged.
            if (data != null) {
                try {
                    result = TapJson.json.decodeFromJsonElement<Unit>(data)
                } catch (e: Exception) {
                    TapLogger.loge("TapJson", throwable = e)
                }
            }
            result
        },
        TapHttpRetry.SdkDefault(param.backoffHandler)
    )
    // Exactly one callback method runs, depending on whether the Result holds a value or a
    // throwable.
    call.enqueueResult().onSuccess {
        callback.onSuccess(it)
    }.exceptionOrNull()?.let {
        // Unlike the message sends, the error is wrapped directly, using the throwable's message
        // or "set alias failed" when that message is null.
        val exception = TapTapException(it.message ?: "set alias failed")
        callback.onFail(exception)
    }
}
