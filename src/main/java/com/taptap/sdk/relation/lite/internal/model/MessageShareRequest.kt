/*
 * Serializable record like the send request plus a sharing string; contents defaults to empty, so
 * a share can be built without text.
 */
package com.taptap.sdk.relation.lite.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An empty default contents is written out only if the Json instance used is configured to encode
 * default values.
 */
@Serializable
internal data class MessageShareRequest(
    @SerialName("thread_id") val threadId: String,
    @SerialName("thread_type") val threadType: String,
    val contents: String = "",
    val sharing: String,
    @SerialName("send_id") val sendId: String,
)
