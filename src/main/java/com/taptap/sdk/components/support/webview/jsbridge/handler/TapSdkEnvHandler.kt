/*
 * Answers a web page's request for the device and SDK environment: manufacturer, model, OS release
 * and API level, preferred language, locale, current theme text, configured screen orientation and
 * whether sharing is enabled. Every value is read again on each call and returned as JSON, and the
 * request itself is ignored.
 */
package com.taptap.sdk.components.support.webview.jsbridge.handler

import android.content.Context
import android.util.Log
import com.taptap.sdk.components.support.webview.jsbridge.JSHandler
import com.taptap.sdk.components.support.webview.jsbridge.data.request.JS2NativeRequest
import com.taptap.sdk.components.support.webview.jsbridge.data.response.JS2NativeResponse
import com.taptap.sdk.components.support.webview.jsbridge.data.response.TapSDKEnvResponse
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.kit.internal.extensions.themeText
import com.taptap.sdk.kit.internal.utils.CommonUtils
import com.taptap.sdk.kit.internal.utils.localize.TapLocalizeUtil
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class TapSdkEnvHandler(
    override val action: String,
    override val context: Context,
    private val sdkOptions: TapTapSdkOptions,
    private val isSharingEnabled: Boolean,
) : JSHandler {
    override suspend fun handle(request: JS2NativeRequest): JS2NativeResponse {

        // language is only the language code of the preferred locale, while locale is the
        // human-readable display name of the current locale, so the two can disagree.
        val response = TapSDKEnvResponse(
            deviceBrand = android.os.Build.MANUFACTURER,
            deviceModel = android.os.Build.MODEL,
            systemVersion = android.os.Build.VERSION.RELEASE,
            systemVersionCode = android.os.Build.VERSION.SDK_INT,
            systemName = "Android",
            language = TapLocalizeUtil.getPreferredLanguage().language,
            locale = CommonUtils.getCurrentLocale().displayName,
            theme = themeText,
            screenOrientation = sdkOptions.screenOrientation,
            isShareEnable = isSharingEnabled
        )
        // The JSON goes back as a string in the response field, so the page must parse it again.
        val json = Json.encodeToString(response)
        // The full environment JSON is written to the log at info level on every call.
        Log.i("TapSdkEnvHandler", "env: $json")
        return JS2NativeResponse(
            success = true,
            response = json
        )
    }
}
