/*
 * Describes the profile response JSON for kotlinx.serialization. Defaults make absent fields
 * decode to empty strings, zeros, false or null instead of failing. Only user is required, and all
 * of its own fields have defaults.
 */
package com.taptap.sdk.profile.internal.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A user's card as GET /account/v1/profile answers it.
 */
@Serializable
data class UserProfileResponse(
    val user: User,
    @SerialName("spent_tips") val spentTips: String = "",
    val achievement: Achievement = Achievement(),
    val leaderboard: Leaderboard? = null,
    val friendship: Friendship = Friendship(),
) {
    @Serializable
    data class User(
        val name: String = "",
        val avatar: String = "",
        @SerialName("background_image") val backgroundImage: BackgroundImage? = null,
        @SerialName("sdk_user_id") val sdkUserId: String = "",
        @SerialName("is_deleted") val isDeleted: Boolean = false,
        @SerialName("is_deactivated") val isDeactivated: Boolean = false,
    )

    @Serializable
    data class BackgroundImage(val color: String? = null, val url: String? = null)

    @Serializable
    data class Achievement(
        @SerialName("completed_count") val completedCount: Int = 0,
        @SerialName("achievements_total") val achievementsTotal: Int = 0,
        @SerialName("has_platinum") val hasPlatinum: Boolean = false,
    )

    /**
     * Absent leaderboard fields become empty strings, not null.
     */
    @Serializable
    data class Leaderboard(
        @SerialName("leaderboard_name") val leaderboardName: String = "",
        @SerialName("leaderboard_id") val leaderboardId: String = "",
        val score: Score? = null,
    )

    /**
     * Both are nullable, so a null rank with a rankDisplay is accepted, and so is neither.
     */
    @Serializable
    data class Score(val rank: Int? = null, @SerialName("rank_display") val rankDisplay: String? = null)

    /**
     * Null means the key was absent or explicitly null, which a caller can tell apart from false.
     */
    @Serializable
    data class Friendship(val following: Boolean? = null, @SerialName("followed_by") val followedBy: Boolean? = null)
}
