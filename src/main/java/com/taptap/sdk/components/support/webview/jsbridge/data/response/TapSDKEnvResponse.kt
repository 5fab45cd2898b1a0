package com.taptap.sdk.components.support.webview.jsbridge.data.response

import kotlinx.serialization.Serializable

/** The device and the SDK's settings, as an SDK page reads them. */
@Serializable
data class TapSDKEnvResponse(
    val deviceBrand: String,
    val deviceModel: String,
    val systemVersion: String,
    val systemVersionCode: Int,
    val systemName: String,
    val language: String,
    val locale: String,
    val theme: String,
    val screenOrientation: Int,
    val isShareEnable: Boolean
)
