/*
 * Answers a web page's request for common SDK parameters. It fills a CommonResponse with the
 * tracking user agent, fixed platform and version strings, the client id and token from
 * sdkOptions, the access token given at construction and the device id. It then returns that
 * response as a JSON string, and the request's contents are never read.
 */
package com.taptap.sdk.components.support.webview.jsbridge.handler

import android.content.Context
import com.taptap.sdk.components.support.webview.jsbridge.JSHandler
import com.taptap.sdk.components.support.webview.jsbridge.data.request.JS2NativeRequest
import com.taptap.sdk.components.support.webview.jsbridge.data.response.CommonResponse
import com.taptap.sdk.components.support.webview.jsbridge.data.response.JS2NativeResponse
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.identifier.TapIdentifierUtil
import com.taptap.sdk.kit.internal.utils.PlatformXUA
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class TapSdkCommonParamsHandler(
    override val action: String,
    override val context: Context,
    private val sdkOptions: TapTapSdkOptions,
    private val accessToken: String?,
) : JSHandler {
    override suspend fun handle(request: JS2NativeRequest): JS2NativeResponse {
        // The device id is read through TapTapKit.context rather than this handler's context, and
        // it becomes an empty string when unavailable, while a null access token is passed through
        // unchanged.
        val response = CommonResponse(
            userAgent = PlatformXUA.getTrackUA(),
            platform = "Android",
            sdkVersionName = "TapLeaderboard",
            sdkVersionCode = "1.0.0",
            systemName = "Android",
            clientId = sdkOptions.clientId,
            clientToken = sdkOptions.clientToken,
            access_token = accessToken,
            did = TapIdentifierUtil.getDeviceId(TapTapKit.context) ?: ""
        )

        // The serialized object is returned as a string inside the response, so the page must
        // parse it again.
        val json = Json.encodeToString(response)

        return JS2NativeResponse(
            success = true,
            response = json
        )
    }
}
