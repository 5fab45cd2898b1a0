/*
 * Models one friend entry decoded with kotlinx.serialization, mapping snake_case JSON keys to
 * properties plus two flags, hasDraft and isSelected, keyed by their own names.
 */
package com.taptap.sdk.relation.lite.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON missing any key still decodes; the var fields can change
 * after decoding.
 */
@Serializable
data class FriendsListItem(
    val user: SdkFriendsInfo = SdkFriendsInfo(),
    @SerialName("activity_status")
    var activityStatus: FriendActivityStatus = FriendActivityStatus(),
    @SerialName("created_time")
    val createdTime: Long = 0,
    @SerialName("message_inbox_info")
    val messageInboxInfo: MessageInboxInfo = MessageInboxInfo(),
    var hasDraft: Boolean = false,
    var isSelected: Boolean = false
)
