package com.taptap.sdk.profile.support.internal.ui

/**
 * The user card as the server answered it.
 */
data class UserProfileState(
    val nickname: String,
    val avatarUrl: String,
    val backgroundAveColor: String,
    val backgroundUrl: String?,
    val gameTime: String,
    val achievementCompletedCount: Int,
    val achievementTotalCount: Int,
    val hasPlatinum: Boolean,
    val lbName: String,
    val lbId: String,
    val lbRank: Int?,
    val rankDisplay: String?,
    val isFollowing: Boolean,
    val followedBy: Boolean,
    val sdkUserId: String,
    val isDeleted: Boolean,
    val isDeactivated: Boolean,
    val isSelf: Boolean,
)
