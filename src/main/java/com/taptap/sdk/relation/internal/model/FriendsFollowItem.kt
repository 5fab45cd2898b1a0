package com.taptap.sdk.relation.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 好友实体
 */
@Serializable
data class FriendsFollowItem(
    @SerialName("followed_by") val followedBy: Boolean = false,
    @SerialName("following") val following: Boolean = false,
    @SerialName("sdk_user_id") val sdkUserId: String = "",
    @SerialName("info") val info: FriendsListItem = FriendsListItem()
)
