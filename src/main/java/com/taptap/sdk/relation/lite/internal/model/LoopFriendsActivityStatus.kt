/*
 * Holds one friend's activity status and SDK user id, as decoded from JSON.
 */
package com.taptap.sdk.relation.lite.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class LoopFriendsActivityStatus(
    @SerialName("activity_status")
    val activityStatus: FriendActivityStatus = FriendActivityStatus(),
    @SerialName("sdk_user_id")
    val sdkUserId: String = "",
)
