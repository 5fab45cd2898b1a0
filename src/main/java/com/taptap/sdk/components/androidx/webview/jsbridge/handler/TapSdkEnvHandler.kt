/*
 * Answers a JavaScript request for environment details by filling a TapSDKEnvResponse and
 * returning it as JSON in a successful response; the request's content is never read. The values
 * come from android.os.Build, the current locale and preferred language, the theme text and the
 * SDK options.
 */
package com.taptap.sdk.components.androidx.webview.jsbridge.handler

import android.content.Context
import android.os.Build
import android.util.Log
import com.taptap.sdk.components.androidx.webview.jsbridge.JSHandler
import com.taptap.sdk.components.androidx.webview.jsbridge.data.request.JS2NativeRequest
import com.taptap.sdk.components.androidx.webview.jsbridge.data.response.JS2NativeResponse
import com.taptap.sdk.components.androidx.webview.jsbridge.data.response.TapSDKEnvResponse
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.kit.internal.extensions.themeText
import com.taptap.sdk.kit.internal.utils.CommonUtils
import com.taptap.sdk.kit.internal.utils.localize.TapLocalizeUtil
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * SDK环境参数获取Handler
 */
class TapSdkEnvHandler(
    override val action: String,
    override val context: Context,
    private val sdkOptions: TapTapSdkOptions,
    private val isSharingEnabled: Boolean
) : JSHandler {

    override suspend fun handle(request: JS2NativeRequest): JS2NativeResponse {
        // isShareImageBridgeSupported repeats the constructor flag. systemLocal takes the current
        // locale's display name, while systemLanguage takes only the language field of the
        // preferred language.
        val json = TapSDKEnvResponse(
            phoneManufactory = Build.MANUFACTURER,
            phoneModel = Build.MODEL,
            phoneOSVersion = Build.VERSION.RELEASE,
            phoneOSApiLevel = Build.VERSION.SDK_INT,
            sdkVersionName = "4.9.1",
            systemLocal = CommonUtils.getCurrentLocale().displayName,
            systemLanguage = TapLocalizeUtil.getPreferredLanguage().language,
            phoneTheme = themeText,
            screenOrientation = sdkOptions.screenOrientation,
            isShareImageBridgeSupported = isSharingEnabled
        ).let { Json.encodeToString(it) }
        // The whole JSON payload is logged at info level on every call.
        Log.i("TapSdkEnvHandler", "env: $json")
        return JS2NativeResponse(true, json)
    }

}
