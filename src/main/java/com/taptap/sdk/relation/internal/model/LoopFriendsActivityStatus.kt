/*
 * Pairs a friend activity status with an SDK user id for serialization.
 */
package com.taptap.sdk.relation.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class LoopFriendsActivityStatus(
    @SerialName("activity_status") val activityStatus: FriendActivityStatus = FriendActivityStatus(),
    @SerialName("sdk_user_id") val sdkUserId: String = "",
)
