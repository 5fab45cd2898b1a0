/*
 * Five required strings serialized with kotlinx.serialization; threadId, threadType and sendId use
 * snake_case keys, while contents and sharing keep their property names.
 */
package com.taptap.sdk.relation.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class MessageShareRequest(
    @SerialName("thread_id") val threadId: String,
    @SerialName("thread_type") val threadType: String,
    val contents: String,
    val sharing: String,
    @SerialName("send_id") val sendId: String,
)
