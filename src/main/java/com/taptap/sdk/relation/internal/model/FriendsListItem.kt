/*
 * Serializable friends-list entry that maps snake_case keys onto a user, activity status, creation
 * time and inbox info, plus mutable hasDraft and isSelected flags keyed by their property names.
 */
package com.taptap.sdk.relation.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding succeeds when any key is absent.
 */
@Serializable
data class FriendsListItem(
    val user: SdkFriendsInfo = SdkFriendsInfo(),
    @SerialName("activity_status") var activityStatus: FriendActivityStatus = FriendActivityStatus(),
    @SerialName("created_time") val createdTime: Long = 0L,
    @SerialName("message_inbox_info") val messageInboxInfo: MessageInboxInfo = MessageInboxInfo(),
    var hasDraft: Boolean = false,
    var isSelected: Boolean = false,
)
