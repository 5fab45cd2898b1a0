/*
 * Describes one message thread decoded from JSON, with SerialName mapping snake_case keys onto
 * properties.
 */
package com.taptap.sdk.relation.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let absent keys decode to empty strings, false or a default FriendActivityStatus.
 */
@Serializable
internal data class MessageThread(
    @SerialName("name") val name: String = "",
    @SerialName("avatar") val avatar: String = "",
    @SerialName("activity_status") val activityStatus: FriendActivityStatus = FriendActivityStatus(),
    @SerialName("is_mute") val isMute: Boolean = false,
    @SerialName("thread_id") val threadId: String = "",
    @SerialName("thread_type") val threadType: String = "",
)
