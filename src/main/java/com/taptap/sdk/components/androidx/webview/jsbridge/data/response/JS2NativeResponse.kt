package com.taptap.sdk.components.androidx.webview.jsbridge.data.response

import kotlinx.serialization.Serializable

/** A handler's answer: whether it succeeded, its JSON for the page, or the error. */
@Serializable
data class JS2NativeResponse(
    val success: Boolean,
    val response: String? = null,
    val error: String? = null
)
