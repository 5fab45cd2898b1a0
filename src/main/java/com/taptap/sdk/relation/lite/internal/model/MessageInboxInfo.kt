package com.taptap.sdk.relation.lite.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A friend's message inbox; a missing count decodes as 0.
 */
@Serializable
data class MessageInboxInfo(
    @SerialName("unread_count") val unreadCount: Long = 0,
)
