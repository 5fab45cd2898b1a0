package com.taptap.sdk.relation.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The counts of new followers and of unread messages. */
@Serializable
internal data class UnreadTotalResponse(
    @SerialName("follow_count") val followCount: Long = 0,
    @SerialName("message_unread_count") val messageUnreadCount: Long = 0,
)
