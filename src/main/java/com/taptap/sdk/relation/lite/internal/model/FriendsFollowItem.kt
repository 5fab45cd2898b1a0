/*
 * One decoded follow relation: two direction flags, a user id and nested item details.
 */
package com.taptap.sdk.relation.lite.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when any key is absent.
 */
@Serializable
data class FriendsFollowItem(
    @SerialName("followed_by") val followedBy: Boolean = false,
    @SerialName("following") val following: Boolean = false,
    @SerialName("sdk_user_id") val sdkUserId: String = "",
    @SerialName("info") val info: FriendsListItem = FriendsListItem()
)
