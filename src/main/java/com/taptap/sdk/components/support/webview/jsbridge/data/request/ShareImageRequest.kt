/*
 * An image the page asks to share, as optional base64 text with a file extension.
 */
package com.taptap.sdk.components.support.webview.jsbridge.data.request

import kotlinx.serialization.Serializable

@Serializable
data class ShareImageRequest(
    val base64Image: String? = null,
    val fileExtension: String = "jpg"
)
