package com.taptap.sdk.moment.model

/** What TapTapMoment.publish hands the moment page to publish: the media files and the text. */
data class PublishMetaData(
    val videoPaths: List<String> = emptyList(),
    val imagePaths: List<String> = emptyList(),
    val content: String = ""
)
