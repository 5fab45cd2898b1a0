package com.taptap.sdk.components.androidx.webview.jsbridge.data.request

import kotlinx.serialization.Serializable

/** One base64 chunk of an image that the page sends to be saved. */
@Serializable
data class SaveImageRequest(
    val imageId: String,
    val chunkIndex: Int = 0,
    val totalChunks: Int = 0,
    val base64Data: String = "",
    val mimeType: String = "image/png",
    val fileExtension: String = "jpg",
    val saveAlbum: Boolean = false
)
