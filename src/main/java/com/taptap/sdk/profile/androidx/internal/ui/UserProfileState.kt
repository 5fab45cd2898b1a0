/*
 * Turns one server profile into the list of adapter rows that the user card shows, and supplies
 * the texts, colours and drawables that those rows' binders ask for. calculateItems builds each
 * row with row(), pairing a layout with a SameModel and a creation step. Binders and click
 * listeners receive this state itself, so they all read the same flags. isSameItem decides which
 * rows count as the same item: most models match any row of their type, while LeaderBoard also
 * compares leaderboardId. A new state needs a new calculateItems call, since each row keeps the
 * state it was built from.
 */
package com.taptap.sdk.profile.androidx.internal.ui

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.taptap.sdk.components.androidx.adapter.core.DefaultViewModel
import com.taptap.sdk.components.androidx.adapter.core.LayoutViewModel
import com.taptap.sdk.components.androidx.adapter.core.SameModel
import com.taptap.sdk.components.androidx.adapter.core.ViewHolderType
import com.taptap.sdk.components.androidx.kdrawable.shapeDrawable
import com.taptap.sdk.initializer.api.check.TapSdkChecker
import com.taptap.sdk.kit.internal.extensions.setDebounceClickListener
import com.taptap.sdk.profile.androidx.R
import com.taptap.sdk.profile.androidx.internal.viewmodel.UserProfileViewModel

/**
 * The user card as the server answered it, and the rows that show it.
 */
internal data class UserProfileState(
    val name: String,
    val avatar: String,
    val backgroundAveColor: String,
    val backgroundUrl: String?,
    val spentTips: String,
    val completedCount: Int,
    val achievementsTotal: Int,
    val hasPlatinum: Boolean,
    val leaderboardName: String,
    val leaderboardId: String,
    val rank: Int?,
    val rankDisplay: String?,
    val isFollowing: Boolean,
    val followedBy: Boolean,
    val sdkUserId: String,
    val isDeleted: Boolean,
    val isDeactivated: Boolean,
    val isSelf: Boolean,
) {
    data class Header(val backgroundUrl: String?, val avatarUrl: String) : SameModel {
        override fun isSameItem(other: Any) = other is Header
    }

    data class GameDuration(val label: String, val value: String) : SameModel {
        override fun isSameItem(other: Any) = other is GameDuration
    }

    data class Achievement(
        val label: String,
        val hasPlatinum: Boolean,
        val achievementCompletedCount: Int,
        val achievementTotalCount: Int,
    ) : SameModel {
        override fun isSameItem(other: Any) = other is Achievement
    }

    /** Another leaderboard is another row, bound with the state that names its rank. */
    data class LeaderBoard(val leaderboardName: String, val leaderboardId: String, val sdkUserId: String) : SameModel {
        override fun isSameItem(other: Any) = other is LeaderBoard && other.leaderboardId == leaderboardId
    }

    /**
     * Holds the two follow flags copied from the state, so the binder can read them from the row's
     * tag.
     */
    data class FollowButton(val isFollowing: Boolean, val followedBy: Boolean) : SameModel {
        override fun isSameItem(other: Any) = other is FollowButton
    }

    /** The chat / invite / unfollow row of a friend. */
    data class Relation(val sdkUserId: String) : SameModel {
        override fun isSameItem(other: Any) = other is Relation
    }

    /** A deleted, deactivated or own card has a close button in place of the follow button. */
    private val isClose get() = isDeleted || isDeactivated || isSelf

    /**
     * Returns "0" when following and "1" otherwise, the form that has_follow_btn takes in tracking
     * events.
     */
    fun hasFollowBtn(isFollowing: Boolean) = if (isFollowing) "0" else "1"

    /**
     * Deleted or deactivated accounts get a fixed notice instead of name. isSelf does not change
     * the text.
     */
    fun getUsernameText(header: Header) = if (isDeleted || isDeactivated) "该账号已注销" else name

    /**
     * Prefers rankDisplay, then rank as digits, then a fixed unranked label. For example, rank 12
     * with a null rankDisplay gives "12".
     */
    fun getRankText(leaderBoard: LeaderBoard) = rankDisplay ?: rank?.toString() ?: "未上榜"

    /**
     * The colour is gray when rank is null and blue otherwise, so a rankDisplay shown with a null
     * rank still appears in gray.
     */
    fun getRankTextColor(context: Context, leaderBoard: LeaderBoard) = ContextCompat.getColor(
        context,
        if (rank == null) com.taptap.sdk.common.R.color.tap_sdk_common_gray_07
        else com.taptap.sdk.common.R.color.tap_sdk_common_primary_tap_blue,
    )

    /**
     * Order matters: a close card shows the close label even when followed, and a mutual follow is
     * tested before a one-way follow.
     */
    fun getFollowBtnText(followButton: FollowButton) = when {
        isClose -> "关闭"
        followButton.isFollowing && followButton.followedBy -> "互相关注"
        followButton.isFollowing -> "已关注"
        else -> "关注"
    }

    /**
     * Uses the same cases as the label but without the mutual split: the close outline, the
     * followed outline, or SolidShape.
     */
    fun getFollowButtonBackground(followButton: FollowButton, context: Context): Drawable = shapeDrawable(
        when {
            isClose -> CloseStateShape(context)
            followButton.isFollowing -> FollowedStateShape(context)
            else -> SolidShape(context)
        }
    )

    /**
     * Gray for close and followed buttons, and the buttonlabel_white colour otherwise.
     */
    fun getFollowButtonTextColor(followButton: FollowButton, context: Context) = ContextCompat.getColor(
        context,
        if (isClose || followButton.isFollowing) com.taptap.sdk.common.R.color.tap_sdk_common_gray_07
        else com.taptap.sdk.common.R.color.tap_sdk_extension_buttonlabel_white,
    )

    /**
     * Header, game time, achievements and the leaderboard row (the last three not for a deleted
     * or deactivated user), then the chat / invite / unfollow row of a friend when the relation
     * module is there, else the follow button.
     */
    fun calculateItems(
        fragment: Fragment,
        viewModel: UserProfileViewModel,
        orientation: Int,
    ): List<DefaultViewModel<out SameModel>> {
        // Only SCREEN_ORIENTATION_LANDSCAPE selects landscape layouts; every other orientation
        // value, including other landscape constants, gets portrait.
        val landscape = orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        val items = mutableListOf<DefaultViewModel<out SameModel>>()
        // The header is always the first row, even for deleted or deactivated users.
        items += row(R.layout.item_user_profile_header, Header(backgroundUrl, avatar)) {
            // This lambda runs on the view holder, so findViewById searches that row's itemView
            // once, at creation.
            onBindViewHolder(
                HeaderBinder(
                    this@UserProfileState,
                    itemView.findViewById(R.id.item_user_profile_header_background),
                    fragment,
                    itemView.findViewById(R.id.item_user_profile_header_avatar_iv),
                    itemView.findViewById(R.id.item_user_profile_header_username),
                )
            )
        }
        // Deleted or deactivated users skip all the stats rows, but an own card still shows them.
        if (!isDeleted && !isDeactivated) {
            // An empty spentTips, the response default, hides the game time row.
            if (spentTips.isNotEmpty()) {
                items += row(
                    if (landscape) R.layout.support_item_user_profile_game_duration_landscape
                    else R.layout.support_item_user_profile_game_duration_portrait,
                    GameDuration("游戏时长", spentTips),
                    GameDurationRowInit(),
                )
            }
            // A zero or negative total hides the achievements, so a user with none gets no empty
            // row.
            if (achievementsTotal > 0) {
                items += row(
                    if (landscape) R.layout.support_item_user_profile_achievement_landscape
                    else R.layout.support_item_user_profile_achievement_portrait,
                    Achievement("游戏成就", hasPlatinum, completedCount, achievementsTotal),
                    AchievementRowInit(),
                )
            }
            // An empty leaderboardId hides this row.
            if (leaderboardId.isNotEmpty()) {
                items += row(
                    if (landscape) R.layout.support_item_user_profile_leaderboard_landscape
                    else R.layout.support_item_user_profile_leaderboard_portrait,
                    LeaderBoard(leaderboardName, leaderboardId, sdkUserId),
                ) {
                    onBindViewHolder(
                        LeaderBoardBinder(
                            itemView.findViewById(R.id.item_user_profile_leaderboard_rank_name),
                            itemView.findViewById(R.id.item_user_profile_leaderboard_rank_value),
                            this@UserProfileState,
                        )
                    )
                    // The whole row is clickable, and the listener also receives the view holder
                    // itself as this.
                    itemView.setDebounceClickListener(
                        onClick = LeaderBoardClickListener(this@UserProfileState, this, viewModel, fragment)
                    )
                }
            }
        }
        // The relation row needs a mutual follow on an open card and the TapRelation module at
        // runtime. Without the module, friends get the follow button instead.
        if (!isClose && isFollowing && followedBy && TapSdkChecker.checkModule("TapRelation")) {
            items += row(
                R.layout.support_item_user_profile_relation,
                Relation(sdkUserId),
                RelationRowInit(fragment, this, viewModel),
            )
        } else {
            // Every other case, including close cards, uses the follow button row, and its binder
            // handles the close state.
            items += row(
                if (landscape) R.layout.support_item_user_profile_follow_button_landscape
                else R.layout.support_item_user_profile_follow_button_portrait,
                FollowButton(isFollowing, followedBy),
            ) {
                onBindViewHolder(
                    FollowButtonBinder(
                        itemView.findViewById(R.id.item_user_profile_follow_btn),
                        this@UserProfileState,
                        fragment,
                        viewModel,
                    )
                )
            }
        }
        return items
    }

    /**
     * Builds a LayoutViewModel for the layout, sets its model and registers init to run when its
     * view holder is created.
     */
    private fun <M : SameModel> row(layout: Int, model: M, init: ViewHolderType) =
        LayoutViewModel<M>(layout, null).apply {
            this.model = model
            onCreateViewHolder(init)
        }
}
