/*
 * Bundles achievement, spent tips, user and friendship data into one serializable profile; every
 * property has a default, so keys missing from the input decode to default-constructed values.
 */
package com.taptap.sdk.relation.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserProfile(
    val achievement: AchievementInfo = AchievementInfo(),
    @SerialName("spent_tips") val spentTips: String = "",
    val user: SdkUserInfo = SdkUserInfo(),
    val friendship: FriendsFollowItem = FriendsFollowItem(),
)
