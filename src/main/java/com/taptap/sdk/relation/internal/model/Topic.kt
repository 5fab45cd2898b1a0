/*
 * Models the shared moment's post for kotlinx.serialization. Every field has a default, so missing
 * keys still decode, and the snake_case keys map to footerImages and pinVideo.
 */
package com.taptap.sdk.relation.internal.model

import com.taptap.sdk.common.model.Image
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The post of a shared moment: its images and videos, each with a thumbnail. */
@Serializable
internal data class Topic(
    val title: String = "",
    val summary: String = "",
    val type: Int = 0,
    val images: List<Image> = emptyList(),
    @SerialName("footer_images") val footerImages: List<Image> = emptyList(),
    val videos: List<TopicVideo> = emptyList(),
    @SerialName("pin_video") val pinVideo: PinVideo = PinVideo(),
)

/**
 * One video of the post: its thumbnail and its length info.
 */
@Serializable
internal data class TopicVideo(val thumbnail: Image = Image(), val info: VideoInfo = VideoInfo())

/** Durations are in seconds. */
@Serializable
internal data class VideoInfo(val duration: Long = 0)

/**
 * The pinned video, with its own thumbnail and a duration held directly instead of in a VideoInfo.
 */
@Serializable
internal data class PinVideo(val thumbnail: Image = Image(), val duration: Long = 0)
