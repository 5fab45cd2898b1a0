/*
 * Serializable body that pairs the thread_id and thread_type JSON keys with a single ids string.
 */
package com.taptap.sdk.relation.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class MessageDeleteRequest(
    @SerialName("thread_id") val threadId: String,
    @SerialName("thread_type") val threadType: String,
    val ids: String,
)
