package com.taptap.sdk.components.support.webview.jsbridge.data.response

import kotlinx.serialization.Serializable

/** The parameters every SDK page sends with its requests. */
@Serializable
data class CommonResponse(
    val userAgent: String,
    val platform: String,
    val sdkVersionName: String,
    val sdkVersionCode: String,
    val systemName: String,
    val clientId: String,
    val clientToken: String,
    val access_token: String?,
    val did: String
)
