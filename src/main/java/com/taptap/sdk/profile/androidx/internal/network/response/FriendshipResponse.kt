package com.taptap.sdk.profile.androidx.internal.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The friendship after a follow or an unfollow.
 */
@Serializable
data class FriendshipResponse(
    val following: Boolean = false,
    @SerialName("followed_by") val followedBy: Boolean = false,
)
