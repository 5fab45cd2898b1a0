/*
 * Immutable serializable record holding message contents with a thread ID, thread type and send
 * ID.
 */
package com.taptap.sdk.relation.lite.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Of the four properties, only contents keeps its Kotlin name as its serialized key.
 */
@Serializable
internal data class MessageSendRequest(
    @SerialName("thread_id") val threadId: String,
    @SerialName("thread_type") val threadType: String,
    val contents: String,
    @SerialName("send_id") val sendId: String,
)
