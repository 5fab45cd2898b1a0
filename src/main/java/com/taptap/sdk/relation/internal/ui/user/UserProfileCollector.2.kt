/*
 * Renders each UserProfile emitted by a flow onto a MessengerUserProfilePortraitFragment and wires
 * the card's buttons to follow, unfollow, invite and chat actions. The collector keeps no state of
 * its own. It writes isFollowing, isFollowedBy, userId and trackCtxMap on the fragment and reads
 * them back. Deleted or deactivated users take an early exit that shows only a button that
 * finishes the activity. For other users, the achievement row, the invite call, the follow toggle
 * with its unfollow dialog, and the chat jump are set up in turn.
 */
package com.taptap.sdk.relation.internal.ui.user

import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.taptap.sdk.components.androidx.dialog.CommonDialogFragment
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.extensions.gone
import com.taptap.sdk.kit.internal.extensions.showToast
import com.taptap.sdk.kit.internal.extensions.visible
import com.taptap.sdk.kit.internal.utils.getDp
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.extensions.runOnMainWithDelay
import com.taptap.sdk.relation.internal.model.MessageParams
import com.taptap.sdk.relation.internal.model.MessageSharingReq
import com.taptap.sdk.relation.internal.model.SendSharingMessageResult
import com.taptap.sdk.relation.internal.model.UserProfile
import com.taptap.sdk.relation.internal.ui.widgets.dialog.UnfollowDelegate
import java.util.UUID
import kotlinx.coroutines.flow.FlowCollector

internal class UserProfileCollector(
    private val fragment: MessengerUserProfilePortraitFragment,
) : FlowCollector<UserProfile> {
    /**
     * Each emission replaces every click listener it sets. Handlers read fragment.isFollowing when
     * they are clicked, so they see the fragment's current value rather than the value from this
     * emission.
     */
    override suspend fun emit(value: UserProfile) {
        // This is set before the tracking map is filled, because hasFollowBtn and the later tip
        // and click logic read this field.
        fragment.isFollowing = value.friendship.following
        fragment.trackCtxMap.putAll(
            mapOf(
                "card_sdk_user_id" to value.user.sdkUserId,
                "has_follow_btn" to fragment.hasFollowBtn(fragment.isFollowing),
            )
        )
        fragment.userId = value.user.sdkUserId
        // The avatar is loaded with a circular crop straight into the bound image view.
        Glide.with(fragment.requireContext())
            .load(value.user.avatar)
            .circleCrop()
            .into(fragment.binding.profileUserAvatar)
        fragment.binding.profileUserName.text = value.user.name
        // A deleted or deactivated user only gets a close button
        if (value.user.isDeleted || value.user.isDeactivated) {
            fragment.binding.profileFollowButton.visible()
            fragment.binding.profileUserActionContainer.gone()
            fragment.binding.profileFollowButton.setBackgroundResource(R.drawable.bg_follow_button_followed)
            fragment.binding.profileFollowButton.text = "关闭"
            fragment.binding.profileFollowButton.setTextColor(
                fragment.resources.getColor(com.taptap.sdk.common.R.color.tap_sdk_common_gray_07)
            )
            fragment.binding.infoSection.gone()
            fragment.binding.profileFollowButton.setOnClickListener {
                fragment.activity?.finish()
            }
            // Returning here skips the info section, the showUserProfileTips emission, the
            // isFollowedBy update and all action listeners for this user.
            return
        }
        fragment.binding.profileUserInfoGameDuration.text = value.spentTips
        // The achievement row shows only when completedCount is 0 or more and achievementsTotal is
        // above 0. For example, 3 and 10 give "3/10", and a total of 0 hides the divider and the
        // container.
        if (value.achievement.completedCount >= 0 && value.achievement.achievementsTotal > 0) {
            val icon =
                if (value.achievement.hasPlatinum) {
                    R.drawable.profile_achievement_icon_platinum
                } else {
                    R.drawable.profile_achievement_icon
                }
            fragment.binding.profileUserInfoAchievementIcon.setImageResource(
                icon
            )
            fragment.binding.profileUserInfoAchievementText.text =
                "${value.achievement.completedCount}/${value.achievement.achievementsTotal}"
        } else {
            fragment.binding.profileUserInfoDivider.gone()
            fragment.binding.profileUserInfoAchievementContainer.gone()
        }
        fragment.binding.profileUserActionContainer.visible()
        fragment.binding.profileInviteContainer.setOnClickListener {
            fragment.userCardInviteClickEvent(value.user.sdkUserId, fragment.isFollowing)
            // A new random id is made on each click. It is passed only to the failure event,
            // because a failed send returns no message id.
            val uuid = UUID.randomUUID().toString()
            fragment.activityViewModel.sendSharingMessage(
                receiverUserIdList = listOf(value.user.sdkUserId),
                sharing = MessageSharingReq(
                    messageParams = MessageParams(
                        messageType = "game_invite"
                    )
                ),
                callback = object : TapTapCallback<SendSharingMessageResult> {
                    override fun onSuccess(result: SendSharingMessageResult) {
                        // One success event is tracked per entry in result.list, using each
                        // entry's own messageId.
                        result.list.forEach {
                            fragment.inviteMessageSendSuccessEvent(
                                value.user.sdkUserId,
                                it.messageId,
                                fragment.isFollowing
                            )
                        }
                        showToast("邀请成功")
                        // The toast shows first, then the activity is finished after a 500L delay
                        // through runOnMainWithDelay.
                        500L.runOnMainWithDelay {
                            fragment.activity?.finish()
                        }
                    }

                    // A failure only records the tracking event, with a null message becoming an
                    // empty string. No toast is shown and the activity stays open.
                    override fun onFail(exception: TapTapException) {
                        fragment.inviteMessageSendFailEvent(
                            value.user.sdkUserId,
                            uuid,
                            exception.message ?: "",
                            fragment.isFollowing
                        )
                    }
                })

        }
        // The profile tips flag is true exactly when the viewer does not follow this user.
        fragment.activityViewModel.showUserProfileTips.emit(!fragment.isFollowing)
        fragment.isFollowedBy = value.friendship.followedBy
        fragment.updateFollowingState(
            fragment.isFollowing,
            value.friendship.followedBy,
            value.user.sdkUserId
        )
        // The button's action depends on isFollowing at click time. When already following, it
        // opens the unfollow dialog. Otherwise it calls followUser directly with no dialog.
        fragment.binding.profileFollowButton.setOnClickListener { view ->
            if (fragment.isFollowing) {
                fragment.userCardUnfollowBtnClickEvent(value.user.sdkUserId, fragment.isFollowing)
                // The fragment manager is taken from the context cast to AppCompatActivity. If the
                // cast fails, null is passed to the builder.
                CommonDialogFragment.Builder(
                    (fragment.context as? AppCompatActivity)?.supportFragmentManager
                )
                    .setDelegate(UnfollowDelegate({
                        // unfollowUser is called only from the lambda handed to UnfollowDelegate,
                        // so the dialog controls when it runs.
                        fragment.activityViewModel.unfollowUser(value.user.sdkUserId, "user_card")
                    }))
                    .putExtras(
                        "user_follow_dialog_page",
                        "user_card"
                    )
                    .putExtras(
                        "user_follow_dialog_user_id",
                        value.user.sdkUserId
                    )
                    .setWidth(getDp(300).toInt())
                    .setHeight(-2)
                    .build()
                    .show()
            } else {
                fragment.userCardFollowBtnClickEvent(value.user.sdkUserId, fragment.isFollowing)
                fragment.activityViewModel.followUser(value.user.sdkUserId, "user_card")
            }
        }
        // This builds the same dialog as the follow button's following branch, so a change to one
        // should be made in both places.
        fragment.binding.profileUnfollowContainer.setOnClickListener {
            fragment.userCardUnfollowBtnClickEvent(value.user.sdkUserId, fragment.isFollowing)
            CommonDialogFragment.Builder(
                (fragment.context as? AppCompatActivity)?.supportFragmentManager
            )
                .setDelegate(UnfollowDelegate({
                    fragment.activityViewModel.unfollowUser(value.user.sdkUserId, "user_card")
                }))
                .putExtras(
                    "user_follow_dialog_page",
                    "user_card"
                )
                .putExtras(
                    "user_follow_dialog_user_id",
                    value.user.sdkUserId
                )
                .setWidth(getDp(300).toInt())
                .setHeight(-2)
                .build()
                .show()
        }
        fragment.binding.profileChatContainer.setOnClickListener {
            fragment.userCardMessageBtnClickEvent(value.user.sdkUserId, fragment.isFollowing)
            // The current activity is finished before startMessenger is called for this user.
            fragment.activity?.finish()
            TapRelationInternal.startMessenger(value.user.sdkUserId)
        }
    }
}
