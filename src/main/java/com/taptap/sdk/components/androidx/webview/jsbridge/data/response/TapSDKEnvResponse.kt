package com.taptap.sdk.components.androidx.webview.jsbridge.data.response

import kotlinx.serialization.Serializable

/** The device and the SDK's settings, as an SDK page reads them. */
@Serializable
data class TapSDKEnvResponse(
    val phoneManufactory: String,
    val phoneModel: String,
    val phoneOSVersion: String,
    val phoneOSApiLevel: Int,
    val sdkVersionName: String,
    val systemLocal: String,
    val systemLanguage: String,
    val phoneTheme: String,
    val screenOrientation: Int,
    val isShareImageBridgeSupported: Boolean
)
