/*
 * Serializable outcome of a sharing send, holding the sent messages, a send id, and a success flag
 * with code and reason; absent fields decode as success with no messages.
 */
package com.taptap.sdk.relation.internal.model

import kotlinx.serialization.Serializable

@Serializable
internal data class SendSharingMessageResult(
    val list: List<MessageItem> = emptyList(),
    val sendId: String = "",
    val success: Boolean = true,
    val code: Int = 0,
    val reason: String = "",
)
