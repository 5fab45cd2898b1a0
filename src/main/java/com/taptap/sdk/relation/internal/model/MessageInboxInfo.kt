/*
 * Decodes one message inbox entry, with defaults filling any keys missing from the JSON.
 */
package com.taptap.sdk.relation.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The var fields can be changed after decoding; draftSummary has no SerialName, so it reads the
 * key draftSummary.
 */
@Serializable
data class MessageInboxInfo(
    val id: String = "",
    val type: String = "",
    var time: Long = 0,
    @SerialName("unread_count")
    var unreadCount: Long = 0,
    var summary: String = "",
    @SerialName("is_mute")
    var isMute: Boolean = false,
    var draftSummary: String = "",
)
