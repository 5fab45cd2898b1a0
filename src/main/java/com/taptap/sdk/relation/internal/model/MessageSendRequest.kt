/*
 * Serializable body for sending a message to a thread, using snake_case keys for thread and send
 * ids.
 */
package com.taptap.sdk.relation.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No defaults here, so every field must be supplied.
 */
@Serializable
internal data class MessageSendRequest(
    @SerialName("thread_id")
    val threadId: String,
    @SerialName("thread_type")
    val threadType: String,
    val contents: String,
    @SerialName("send_id")
    val sendId: String,
)
