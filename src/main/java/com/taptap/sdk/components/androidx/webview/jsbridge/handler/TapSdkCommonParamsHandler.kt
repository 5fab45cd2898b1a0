/*
 * Answers a JavaScript request for common parameters by serializing a CommonResponse to JSON and
 * returning it in a successful response; the request's content is never read.
 */
package com.taptap.sdk.components.androidx.webview.jsbridge.handler

import android.content.Context
import android.util.Log
import com.taptap.sdk.components.androidx.webview.jsbridge.JSHandler
import com.taptap.sdk.components.androidx.webview.jsbridge.data.request.JS2NativeRequest
import com.taptap.sdk.components.androidx.webview.jsbridge.data.response.CommonResponse
import com.taptap.sdk.components.androidx.webview.jsbridge.data.response.JS2NativeResponse
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.identifier.TapIdentifierUtil
import com.taptap.sdk.kit.internal.utils.PlatformXUA
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * 获取通用参数Handler
 */
class TapSdkCommonParamsHandler(
    override val action: String,
    override val context: Context,
    private val sdkOptions: TapTapSdkOptions,
    private val accessToken: String?,
) : JSHandler {

    override suspend fun handle(request: JS2NativeRequest): JS2NativeResponse {
        // clientId and clientToken come from the SDK options given at construction, and
        // accessToken may be null. mainAppUid falls back to an empty string when no device id is
        // available. The remaining fields are fixed strings or the tracking user agent.
        val json =
            CommonResponse(
                    ua = PlatformXUA.getTrackUA(),
                    device = "Android",
                    appName = "TapLeaderboard",
                    gameVersion = "4.9.1",
                    platform = "Android",
                    clientId = sdkOptions.clientId,
                    clientToken = sdkOptions.clientToken,
                    accessToken = accessToken,
                    mainAppUid = TapIdentifierUtil.getDeviceId(TapTapKit.context) ?: "")
                .let { Json.encodeToString(it) }
        // Only clientId is written to the log; the tokens are not.
        Log.i("TapSDKJSBBridge", "common: clientId=${sdkOptions.clientId}")
        return JS2NativeResponse(true, json)
    }
}
