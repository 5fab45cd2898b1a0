package com.taptap.sdk.relation.lite.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A user's card: achievements, the time played, the user and the signed-in user's friendship with
 * them. Missing keys decode to defaults.
 */
@Serializable
internal data class UserProfile(
    val achievement: AchievementInfo = AchievementInfo(),
    @SerialName("spent_tips") val spentTips: String = "",
    val user: SdkUserInfo = SdkUserInfo(),
    val friendship: FriendsFollowItem = FriendsFollowItem(),
)
