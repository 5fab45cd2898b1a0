package com.taptap.sdk.components.androidx.webview.jsbridge.data.response

import kotlinx.serialization.Serializable

/** Whether an image the page sent was saved, and copied to the album. */
@Serializable
data class ImageSaveStatusData(
    val imageId: String,
    val isSuccess: Boolean = false,
    val isSaveToAlbum: Boolean = false
)
