/*
 * Turns each emitted UserProfile into the views and click handlers of a landscape profile card
 * fragment. It first stores follow state, the user id and tracking context on the fragment, then
 * shows the avatar and name. A deleted or deactivated user gets a reduced card whose one button
 * closes the activity, and nothing else is wired. Otherwise it fills in play time and achievements
 * and sets up the invite, follow/unfollow and chat actions, which call the fragment's
 * activityViewModel and tracking methods. The handlers read fragment.isFollowing when clicked, not
 * the value at emit time, and each emission replaces the previous listeners.
 */
package com.taptap.sdk.relation.internal.ui.user

import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.taptap.sdk.common.R as CommonResources
import com.taptap.sdk.components.androidx.dialog.CommonDialogFragment
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.extensions.gone
import com.taptap.sdk.kit.internal.extensions.showToast
import com.taptap.sdk.kit.internal.extensions.visible
import com.taptap.sdk.relation.R as ResourceIds
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.extensions.runOnMainWithDelay
import com.taptap.sdk.relation.internal.model.MessageParams
import com.taptap.sdk.relation.internal.model.MessageSharingReq
import com.taptap.sdk.relation.internal.model.SendSharingMessageResult
import com.taptap.sdk.relation.internal.model.UserProfile
import com.taptap.sdk.relation.internal.ui.widgets.dialog.UnfollowDelegate
import kotlinx.coroutines.flow.FlowCollector
import java.util.UUID

/**
 * Keeps no state of its own and writes everything into the fragment it was built with.
 */
internal class UserProfileCollector(private val fragment: MessengerUserProfileLandscapeFragment) :
    FlowCollector<UserProfile> {
    override suspend fun emit(profile: UserProfile) {
        // Assigned before trackCtxMap because hasFollowBtn receives this field, and every click
        // handler below reads the field rather than the profile.
        fragment.isFollowing = profile.friendship.following
        fragment.trackCtxMap.putAll(
            mapOf(
                "card_sdk_user_id" to profile.user.sdkUserId,
                "has_follow_btn" to fragment.hasFollowBtn(fragment.isFollowing)
            )
        )

        fragment.userId = profile.user.sdkUserId
        // requireContext throws if the fragment is not attached when a profile arrives.
        Glide.with(fragment.requireContext())
            .load(profile.user.avatar).circleCrop()
            .into(fragment.binding.profileUserAvatar)
        fragment.binding.profileUserName.text = profile.user.name
        if (profile.user.isDeleted || profile.user.isDeactivated) {
            // 用户已注销或已停用，只保留关闭按钮

            fragment.binding.profileFollowButton.visible()
            // Hides the invite, chat and unfollow actions so that only the follow button,
            // relabelled as close, stays usable.
            fragment.binding.profileUserActionContainer.gone()

            fragment.binding.profileFollowButton.setBackgroundResource(ResourceIds.drawable.bg_follow_button_followed)
            fragment.binding.profileFollowButton.text = "关闭"
            fragment.binding.profileFollowButton.setTextColor(
                fragment.resources.getColor(
                    CommonResources.color.tap_sdk_common_gray_07
                )
            )

            // The early return below skips every other handler, so this card has no follow, invite
            // or chat behaviour.
            fragment.binding.infoSection.gone()

            fragment.binding.profileFollowButton.setOnClickListener {
                fragment.activity?.finish()
            }
            return
        }

        fragment.binding.profileUserInfoGameDuration.text = profile.spentTips

        // 展示成就信息
        if (profile.achievement.completedCount >= 0 && profile.achievement.achievementsTotal > 0) {
            fragment.binding.profileUserInfoAchievementIcon.setImageResource(
                if (profile.achievement.hasPlatinum) {
                    ResourceIds.drawable.profile_achievement_icon_platinum
                } else {
                    ResourceIds.drawable.profile_achievement_icon
                }
            )
            // Shows completed over total: completedCount 3 and achievementsTotal 12 give "3/12". A
            // total of 0 or a negative count goes to the else branch, so "0/0" is never shown.
            fragment.binding.profileUserInfoAchievementText.text =
                "${profile.achievement.completedCount}/${profile.achievement.achievementsTotal}"
        } else {
            // Hide dividing line and achievement info if data is invalid
            fragment.binding.profileUserInfoDivider.gone()
            // The divider is hidden together with the container, so no separator is left without
            // achievement info beside it.
            fragment.binding.profileUserInfoAchievementContainer.gone()
        }

        // Shows this container again after a possible earlier deleted-user emission hid it on the
        // same fragment.
        fragment.binding.profileUserActionContainer.visible()
        fragment.binding.profileInviteContainer.setOnClickListener {
            fragment.userCardInviteClickEvent(profile.user.sdkUserId, fragment.isFollowing)
            // A new id is made on every click. Only the failure event uses it, while success
            // reports the server's messageId for each item.
            val sendId = UUID.randomUUID().toString()
            fragment.activityViewModel.sendSharingMessage(
                listOf(profile.user.sdkUserId),
                sendId = sendId,
                sharing = MessageSharingReq(
                    messageParams = MessageParams(scheme = "game_invite")
                ),
                callback = object : TapTapCallback<SendSharingMessageResult> {
                    override fun onSuccess(result: SendSharingMessageResult) {
                        // One success event per result entry. An empty list sends no events but
                        // still shows the toast and closes the activity.
                        for (item in result.list) {
                            fragment.inviteMessageSendSuccessEvent(
                                profile.user.sdkUserId,
                                item.messageId,
                                fragment.isFollowing
                            )
                        }
                        showToast("邀请成功")
                        // Closes the activity 500 ms after the toast instead of at once.
                        runOnMainWithDelay(500) {
                            fragment.activity?.finish()
                        }
                    }
                    // A failure only records an event: no toast, and the activity stays open. A
                    // null message is sent as an empty string.
                    override fun onFail(exception: TapTapException) {
                        fragment.inviteMessageSendFailEvent(
                            profile.user.sdkUserId,
                            sendId,
                            exception.message ?: "",
                            fragment.isFollowing
                        )
                    }
                }
            )
        }
        fragment.isFollowedBy = profile.friendship.followedBy
        // Called after both follow fields are stored, so it sees the same values the fragment
        // holds.
        fragment.updateFollowingState(
            fragment.isFollowing,
            profile.friendship.followedBy,
            profile.user.sdkUserId
        )
        // This is a suspending emit, so emit itself waits here until the flow accepts the value.
        fragment.activityViewModel.showUserProfileTips.emit(!fragment.isFollowing)
        fragment.binding.profileFollowButton.setOnClickListener {
            // Checked at click time, so a follow or unfollow made after this emission changes
            // which branch runs.
            if (fragment.isFollowing) {
                fragment.userCardUnfollowBtnClickEvent(profile.user.sdkUserId, fragment.isFollowing)
                // Unfollow is not sent at once: unfollowUser runs only from the confirmation
                // dialog's delegate.
                CommonDialogFragment.Builder(
                    (fragment.context as? AppCompatActivity)?.supportFragmentManager
                )
                    .setDelegate(UnfollowDelegate(
                        {
                            fragment.activityViewModel.unfollowUser(profile.user.sdkUserId, "user_card")
                        }
                    ))
                    .putExtras("user_follow_dialog_user_id", profile.user.sdkUserId)
                    .putExtras("user_follow_dialog_page", "user_card")
                    .setWidth(com.taptap.sdk.kit.internal.utils.getDp(300).toInt())
                    .setHeight(-2)
                    .build()
                    .show()
            } else {
                fragment.userCardFollowBtnClickEvent(profile.user.sdkUserId, fragment.isFollowing)
                // Following needs no confirmation and goes straight to the view model with the
                // same "user_card" source.
                fragment.activityViewModel.followUser(profile.user.sdkUserId, "user_card")
            }
        }
        // Opens the same confirmation dialog without checking isFollowing.
        fragment.binding.profileUnfollowContainer.setOnClickListener {
            fragment.userCardUnfollowBtnClickEvent(profile.user.sdkUserId, fragment.isFollowing)
            CommonDialogFragment.Builder(
                (fragment.context as? AppCompatActivity)?.supportFragmentManager
            )
                .setDelegate(UnfollowDelegate(
                    {
                        fragment.activityViewModel.unfollowUser(profile.user.sdkUserId, "user_card")
                    }
                ))
                .putExtras("user_follow_dialog_page", "user_card")
                .putExtras("user_follow_dialog_user_id", profile.user.sdkUserId)
                .setWidth(com.taptap.sdk.kit.internal.utils.getDp(300).toInt())
                .setHeight(-2)
                .build()
                .show()
        }
        fragment.binding.profileChatContainer.setOnClickListener {
            fragment.userCardMessageBtnClickEvent(profile.user.sdkUserId, fragment.isFollowing)
            // Finishes this activity first and then opens the messenger for the profile's user.
            fragment.activity?.finish()
            TapRelationInternal.startMessenger(profile.user.sdkUserId)
        }
    }

}
