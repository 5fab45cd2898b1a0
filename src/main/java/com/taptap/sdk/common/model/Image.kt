package com.taptap.sdk.common.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An image of the servers' answers: its url (the gif and the original where there are), and its
 * size where known (-1 when not).
 */
@Serializable
data class Image(
    val url: String = "",
    @SerialName("gif_url") val gifUrl: String = "",
    @SerialName("original_url") val originalUrl: String = "",
    val width: Int = -1,
    val height: Int = -1,
    val info: ImageInfo? = null,
)

/** The size of an image that the user sends. */
@Serializable
data class ImageInfo(val w: Int, val h: Int)
