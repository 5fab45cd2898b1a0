/*
 * Loads the current user's general notification settings with a GET request that has no query
 * parameters or headers. The body is decoded by UserSettingResponseDecoder, and the result or an
 * error is forwarded to the callback.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.http.call.TapHttpCall
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpParser
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpRetry
import com.taptap.sdk.relation.internal.model.UserSettingResponse

internal suspend fun getNotificationSettingAction(callback: TapTapCallback<UserSettingResponse>) {
    val params = mutableMapOf<String, String>()
    val headers = mutableMapOf<String, String>()
    val param = netApi.get("user-settings/v1/general")
    for ((key, value) in params) {
        param.addQuery(key, value)
    }
    for ((key, value) in headers) {
        param.addHeader(key, value)
    }
    val call = TapHttpCall(
        param,
        TapHttpParser.SdkDefaultParser(decoder = UserSettingResponseDecoder),
        TapHttpRetry.SdkDefault(param.backoffHandler)
    )
    call.enqueueResult()
            .onSuccess { callback.onSuccess(it) }
            .onFailure { t -> callback.onFail(TapTapException(t.message ?: "get notification failed")) }
}
