package com.taptap.sdk.components.androidx.webview.jsbridge.data.response

import kotlinx.serialization.Serializable

/** The parameters every SDK page sends with its requests. */
@Serializable
data class CommonResponse(
    val ua: String,
    val device: String,
    val appName: String,
    val gameVersion: String,
    val platform: String,
    val clientId: String,
    val clientToken: String,
    val accessToken: String?,
    val mainAppUid: String
)
