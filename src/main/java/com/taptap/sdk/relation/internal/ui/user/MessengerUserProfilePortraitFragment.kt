/*
 * Shows a user card for a profile that the shared activity view model fetches, and keeps its
 * follow, unfollow, chat and invite buttons in step with follow results. onCreate reads the two
 * ids that newInstance stored in the arguments, and onViewCreated passes them to fetchUserProfile.
 * registerObservers collects three view-model flows: the profile, follow results and unfollow
 * results. All three paths end in updateFollowingState, which picks one of three button layouts
 * and fires the matching exposure events, while the cached relation fields let onResume redraw
 * without a new fetch.
 */
package com.taptap.sdk.relation.internal.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.taptap.sdk.components.androidx.dialog.CommonDialogFragment
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.extensions.gone
import com.taptap.sdk.kit.internal.extensions.showToast
import com.taptap.sdk.kit.internal.extensions.visible
import com.taptap.sdk.kit.internal.utils.getDp
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.databinding.FragmentUserProfilePortraitBinding
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.base.BaseMessengerFragment
import com.taptap.sdk.relation.internal.extensions.runOnMainWithDelay
import com.taptap.sdk.relation.internal.model.MessageParams
import com.taptap.sdk.relation.internal.model.MessageSharingReq
import com.taptap.sdk.relation.internal.model.SendSharingMessageResult
import com.taptap.sdk.relation.internal.track.InviteMessageSendFailEvent
import com.taptap.sdk.relation.internal.track.InviteMessageSendSuccessEvent
import com.taptap.sdk.relation.internal.track.UserCardFollowBtnClickEvent
import com.taptap.sdk.relation.internal.track.UserCardFollowBtnExposeEvent
import com.taptap.sdk.relation.internal.track.UserCardInviteBtnClickEvent
import com.taptap.sdk.relation.internal.track.UserCardInviteBtnExposeEvent
import com.taptap.sdk.relation.internal.track.UserCardMessageBtnExposeEvent
import com.taptap.sdk.relation.internal.track.UserCardUnfollowBtnClickEvent
import com.taptap.sdk.relation.internal.track.UserCardUnfollowBtnExposeEvent
import com.taptap.sdk.relation.internal.ui.widgets.dialog.UnfollowDelegate
import com.taptap.sdk.ui.arch.viewBinding

import kotlinx.coroutines.launch

import java.util.UUID

internal class MessengerUserProfilePortraitFragment : BaseMessengerFragment() {

    /**
     * Filled in onCreate from the arguments and otherwise used only as the first argument to
     * fetchUserProfile; empty when the caller gave no value.
     */
    private var openId = ""
    private var unionId = ""
    /**
     * Written by the profile collector and by both result collectors, and read by the click
     * handlers at press time, so a press acts on the latest result rather than on the profile that
     * set the listener.
     */
    internal var isFollowing = false
    /**
     * Set only from a profile emission; the follow and unfollow collectors reuse this cached value
     * because their results carry only the caller's own following flag.
     */
    internal var isFollowedBy = false
    /**
     * True for a deleted or deactivated user; onResume checks it so the close-only layout is not
     * replaced by follow buttons.
     */
    private var isUnavailable = false
    internal val binding by viewBinding<FragmentUserProfilePortraitBinding>()
    /**
     * Stays empty until the first profile arrives, and is the id onResume passes to
     * updateFollowingState.
     */
    internal var userId: String = ""

    /**
     * Chooses the layout from the two flags and reports an exposure for each button it reveals.
     * For example, (true, true) shows the action container and fires three exposures, (false,
     * true) or (false, false) shows the follow-style button, and (true, false) shows the
     * followed-style button.
     */
    private fun updateFollowingState(isFollowing: Boolean, isFollowedBy: Boolean, userId: String) {
        if (isFollowing && isFollowedBy) {
            binding.profileFollowButton.gone()
            binding.profileUserActionContainer.visible()
            userCardMessageBtnExposeEvent(userId, isFollowing)
            userCardInviteExposeEvent(userId, isFollowing)
            userCardUnfollowBtnExposeEvent(userId, isFollowing)
        } else if (!isFollowing) {
            userCardFollowBtnExposeEvent(userId, isFollowing)
            binding.profileFollowButton.visible()
            binding.profileUserActionContainer.gone()
            binding.profileFollowButton
                .setBackgroundResource(R.drawable.bg_follow_button_unfollowed)
            binding.profileFollowButton
                .setText("\u5173\u6ce8")
            binding.profileFollowButton
                .setTextColor(resources.getColor(com.taptap.sdk.common.R.color.tap_sdk_extension_buttonlabel_white))
        } else {
            userCardUnfollowBtnExposeEvent(userId, isFollowing)
            binding.profileFollowButton.visible()
            binding.profileUserActionContainer.gone()
            binding.profileFollowButton
                .setBackgroundResource(R.drawable.bg_follow_button_followed)
            binding.profileFollowButton
                .setText("\u5df2\u5173\u6ce8")
            binding.profileFollowButton
                .setTextColor(resources.getColor(com.taptap.sdk.common.R.color.tap_sdk_common_gray_07))
        }
    }

    /**
     * Passed as the page to followUser, unfollowUser and the unfollow dialog extras.
     */
    override val trackPage: String = "user_card"
    /**
     * Filled by the profile collector; putAll overwrites both keys on every new profile, so the
     * map always describes the latest card.
     */
    override val trackCtxMap = mutableMapOf<String, String>()

    companion object {
        // Puts the ids in the fragment arguments under KEY_OPEN_ID and KEY_UNION_ID, the keys
        // onCreate reads. Because Android keeps arguments when it recreates a fragment, the ids
        // survive re-creation. Both default to empty strings.
        fun newInstance(openId: String = "", unionId: String = "") =
            MessengerUserProfilePortraitFragment().apply {
                Bundle().apply {
                    putString("KEY_OPEN_ID", openId)
                    putString("KEY_UNION_ID", unionId)
                }.also {
                    arguments = it
                }
            }
    }

    /**
     * Starts three coroutines in the fragment's lifecycleScope. Each collects one view-model flow
     * until that scope is cancelled.
     */
    override fun registerObservers() {
        lifecycleScope.launch {
            // Every profile emission redraws the card and replaces all click listeners. The
            // listeners capture that emission as it, so presses act on the most recently received
            // user.
            activityViewModel.userProfile.collect {
                isFollowing = it.friendship.following
                // hasFollowBtn reads the isFollowing value just taken from this profile, so
                // has_follow_btn is "1" exactly when the user is not followed.
                trackCtxMap.putAll(
                    mapOf(
                        "card_sdk_user_id" to it.user.sdkUserId,
                        "has_follow_btn" to hasFollowBtn(isFollowing)
                    )
                )
                userId = it.user.sdkUserId
                Glide.with(requireContext())
                    .load(it.user.avatar)
                    .circleCrop()
                    .into(binding.profileUserAvatar)
                binding.profileUserName.text = it.user.name
                isUnavailable = it.user.isDeleted || it.user.isDeactivated
                // A deleted or deactivated user gets a single gray button that finishes the
                // activity, and the info section is hidden. return@collect ends this emission
                // before the invite, chat and follow listeners are set and before
                // showUserProfileTips is emitted.
                if (it.user.isDeleted || it.user.isDeactivated) {
                    binding.profileFollowButton.visible()
                    binding.profileUserActionContainer.gone()
                    binding.profileFollowButton
                        .setBackgroundResource(R.drawable.bg_follow_button_followed)
                    binding.profileFollowButton.text = "关闭"
                    binding.profileFollowButton
                        .setTextColor(resources.getColor(com.taptap.sdk.common.R.color.tap_sdk_common_gray_07))
                    binding.infoSection.gone()
                    binding.profileFollowButton.setOnClickListener {
                        activity?.finish()
                    }
                    return@collect
                }
                binding.profileUserInfoGameDuration.text = it.spentTips
                // Achievements show only when completedCount is at least 0 and the total is
                // positive. For example, 3 of 10 with no platinum shows the plain icon and the
                // text 3/10, while a total of 0 hides both the divider and the achievement
                // container.
                if (it.achievement.completedCount >= 0 && it.achievement.achievementsTotal > 0) {
                    if (it.achievement.hasPlatinum) {
                        binding.profileUserInfoAchievementIcon
                            .setImageResource(R.drawable.profile_achievement_icon_platinum)
                    } else {
                        binding.profileUserInfoAchievementIcon
                            .setImageResource(R.drawable.profile_achievement_icon)
                    }
                    binding.profileUserInfoAchievementText
                        .text = "${it.achievement.completedCount}/${it.achievement.achievementsTotal}"
                } else {
                    binding.profileUserInfoDivider.gone()
                    binding.profileUserInfoAchievementContainer.gone()
                }
                // The container is shown here first, and updateFollowingState below hides it again
                // unless the follow is mutual.
                binding.profileUserActionContainer.visible()

                binding.profileInviteContainer.setOnClickListener { _ ->
                    userCardInviteClickEvent(it.user.sdkUserId, isFollowing)
                    // sendId goes with the request and is reported only with a failure. On
                    // success each returned message is tracked by its own messageId, one event per
                    // item in result.list.
                    val sendId = UUID.randomUUID().toString()
                    // Sends a game_invite sharing message to a one-element recipient list holding
                    // this card's user, tagged with the fresh sendId.
                    activityViewModel.sendSharingMessage(
                        listOf(it.user.sdkUserId),
                        sendId = sendId,
                        sharing = MessageSharingReq(
                            messageParams = MessageParams(objType = "game_invite")
                        ),
                        callback = object : TapTapCallback<SendSharingMessageResult> {
                            // A failure is only tracked, with the exception message (empty if
                            // null) as the reason; the card stays open and shows nothing to the
                            // user.
                            override fun onFail(exception: TapTapException) {
                                inviteMessageSendFailEvent(
                                    it.user.sdkUserId,
                                    sendId,
                                    exception.message.orEmpty(),
                                    isFollowing
                                )
                            }

                            // On success the code tracks each returned message, shows a toast, and
                            // finishes the activity through runOnMainWithDelay rather than at
                            // once.
                            override fun onSuccess(result: SendSharingMessageResult) {
                                result.list.forEach { msg ->
                                    inviteMessageSendSuccessEvent(
                                        it.user.sdkUserId,
                                        msg.messageId,
                                        isFollowing
                                    )
                                }
                                showToast("邀请成功")
                                runOnMainWithDelay(500) {
                                    activity?.finish()
                                }
                            }
                        }
                    )
                }

                // Asks for profile tips only while the user is not followed; both result
                // collectors emit the same expression after every follow change.
                activityViewModel.showUserProfileTips.emit(!isFollowing)
                // Cached before updateFollowingState so that later follow and unfollow results can
                // redraw with it.
                isFollowedBy = it.friendship.followedBy
                updateFollowingState(isFollowing, it.friendship.followedBy, it.user.sdkUserId)
                // The branch is chosen from the field at click time. After a successful follow,
                // the followResult collector has set isFollowing, so the same button then opens
                // the unfollow dialog.
                binding.profileFollowButton.setOnClickListener { _ ->
                    if (isFollowing) {
                        userCardUnfollowBtnClickEvent(it.user.sdkUserId, isFollowing)
                        // The dialog gets the hosting AppCompatActivity's fragment manager, or
                        // null if the context is not one. Unfollowing happens only through the
                        // lambda given to UnfollowDelegate. The width is 300 converted by getDp.
                        val unfollowDialog = CommonDialogFragment
                            .Builder((context as? AppCompatActivity)?.supportFragmentManager)
                            .setDelegate(
                                UnfollowDelegate({
                                    activityViewModel.unfollowUser(
                                        it.user.sdkUserId,
                                        trackPage
                                    )
                                })
                            )
                            .putExtras(
                                "user_follow_dialog_page",
                                trackPage
                            )
                            .putExtras(
                                "user_follow_dialog_user_id",
                                it.user.sdkUserId
                            )
                            .setWidth(getDp(300).toInt())
                            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                            .build()
                        unfollowDialog.show()
                    } else {
                        userCardFollowBtnClickEvent(it.user.sdkUserId, isFollowing)
                        // The outcome does not come back here; the button redraws when
                        // followResult emits.
                        activityViewModel.followUser(it.user.sdkUserId, trackPage)
                    }
                }

                // The unfollow entry in the mutual-follow container opens the same dialog as the
                // followed-style button and reports the same click event.
                binding.profileUnfollowContainer.setOnClickListener { _ ->
                    userCardUnfollowBtnClickEvent(it.user.sdkUserId, isFollowing)
                    val unfollowDialog = CommonDialogFragment
                        .Builder((context as? AppCompatActivity)?.supportFragmentManager)
                        .setDelegate(
                            UnfollowDelegate({
                                activityViewModel.unfollowUser(
                                    it.user.sdkUserId,
                                    trackPage
                                )
                            })
                        )
                        .putExtras(
                            "user_follow_dialog_page",
                            trackPage
                        ).putExtras(
                            "user_follow_dialog_user_id",
                            it.user.sdkUserId
                        )
                        .setWidth(getDp(300).toInt())
                        .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .build()
                    unfollowDialog.show()
                }

                // Finishes this activity first, then opens the messenger for this card's user.
                binding.profileChatContainer.setOnClickListener { _ ->
                    userCardMessageBtnClickEvent(it.user.sdkUserId, isFollowing)
                    activity?.finish()
                    TapRelationInternal.startMessenger(it.user.sdkUserId)
                }
            }
        }

        lifecycleScope.launch {
            // Example: following a user with isFollowedBy true yields following true, so
            // updateFollowingState switches to the mutual layout with its three exposures.
            activityViewModel.followResult.collect {
                activityViewModel.showUserProfileTips.emit(!it.following)
                isFollowing = it.following
                updateFollowingState(it.following, isFollowedBy, it.sdkUserId)
            }
        }

        lifecycleScope.launch {
            // An unfollow result with following false always lands in the follow-button branch,
            // whatever isFollowedBy is cached.
            activityViewModel.unfollowResult.collect {
                activityViewModel.showUserProfileTips.emit(!it.following)
                isFollowing = it.following
                updateFollowingState(it.following, isFollowedBy, it.sdkUserId)
            }
        }
    }

    /**
     * Maps the flag to the tracking string: false gives "1" because the follow button is then
     * visible, and true gives "0".
     */
    private fun hasFollowBtn(isFollowing: Boolean) = if (!isFollowing) "1" else "0"

    /**
     * Tracks one successfully sent invite. messageId comes from a single entry of the send result,
     * so a send returning two messages produces two events.
     */
    private fun inviteMessageSendSuccessEvent(
        sdkUserId: String,
        messageId: String,
        isFollowing: Boolean
    ) {
        InviteMessageSendSuccessEvent.Builder()
            .action("messageSendSuccess")
            .page("user_card")
            .objectType("invite_game_online_btn")
            .putCtx("ui_style_type", "horizontal_screen")
            .putCtx("has_follow_btn", hasFollowBtn(isFollowing))
            .putCtx("card_sdk_user_id", sdkUserId)
            .putExtras("message_type", "message_invite_game_online")
            .putExtras("message_id", messageId)
            .build()
            .submit()
    }

    /**
     * Tracks a failed invite by the locally generated sendId, since no message ids exist on
     * failure; the exception text goes into args as failed_reason.
     */
    private fun inviteMessageSendFailEvent(
        sdkUserId: String,
        sendId: String,
        message: String,
        isFollowing: Boolean
    ) {
        InviteMessageSendFailEvent.Builder()
            .action("messageSendFail")
            .page("user_card")
            .objectType("invite_game_online_btn")
            .putArgs("failed_reason", message)
            .putCtx("has_follow_btn", hasFollowBtn(isFollowing))
            .putCtx("card_sdk_user_id", sdkUserId)
            .putExtras("message_type", "message_invite_game_online")
            .putExtras("send_message_id", sendId)
            .build()
            .submit()
    }

    /**
     * Exposure of the chat button, fired only from the mutual-follow branch of
     * updateFollowingState.
     */
    private fun userCardMessageBtnExposeEvent(sdkUserId: String, isFollowing: Boolean) {
        UserCardMessageBtnExposeEvent.Builder()
            .action("view")
            .page("user_card")
            .putCtx(
                "has_follow_btn",
                hasFollowBtn(isFollowing)
            )
            .putCtx("card_sdk_user_id", sdkUserId)
            .objectType("message_btn")
            .build()
            .submit()
    }

    /**
     * Exposure of the invite button, fired together with the chat and unfollow exposures when the
     * follow is mutual.
     */
    private fun userCardInviteExposeEvent(sdkUserId: String, isFollowing: Boolean) {
        UserCardInviteBtnExposeEvent.Builder()
            .action("view")
            .page("user_card")
            .putCtx(
                "has_follow_btn",
                hasFollowBtn(isFollowing)
            )
            .putCtx(
                "card_sdk_user_id",
                sdkUserId
            )
            .objectType("invite_game_online_btn")
            .build()
            .submit()
    }

    /**
     * Exposure of the follow button, fired whenever updateFollowingState sees isFollowing false.
     */
    private fun userCardFollowBtnExposeEvent(sdkUserId: String, isFollowing: Boolean) {
        UserCardFollowBtnExposeEvent.Builder()
            .action("view")
            .page("user_card")
            .putCtx(
                "has_follow_btn",
                hasFollowBtn(isFollowing)
            )
            .putCtx("card_sdk_user_id", sdkUserId)
            .objectType("follow_btn")
            .build()
            .submit()
    }

    /**
     * Exposure under not_follow_btn, shared by the followed-style single button and the unfollow
     * entry of the mutual layout.
     */
    private fun userCardUnfollowBtnExposeEvent(sdkUserId: String, isFollowing: Boolean) {
        UserCardUnfollowBtnExposeEvent.Builder()
            .action("view")
            .page("user_card")
            .putCtx(
                "has_follow_btn",
                hasFollowBtn(isFollowing)
            )
            .putCtx("card_sdk_user_id", sdkUserId)
            .objectType("not_follow_btn")
            .build()
            .submit()
    }

    /**
     * Click on the follow button while not following, sent before followUser is called.
     */
    private fun userCardFollowBtnClickEvent(sdkUserId: String, isFollowing: Boolean) {
        UserCardFollowBtnClickEvent.Builder()
            .action("click")
            .page("user_card")
            .putCtx(
                "has_follow_btn",
                hasFollowBtn(isFollowing)
            )
            .putCtx("card_sdk_user_id", sdkUserId)
            .objectType("follow_btn")
            .build()
            .submit()
    }

    /**
     * Click on either unfollow entry, sent before the confirmation dialog is shown, so it is
     * recorded even if the user cancels.
     */
    private fun userCardUnfollowBtnClickEvent(sdkUserId: String, isFollowing: Boolean) {
        UserCardUnfollowBtnClickEvent.Builder()
            .action("click")
            .page("user_card")
            .putCtx(
                "has_follow_btn",
                hasFollowBtn(isFollowing)
            )
            .putCtx("card_sdk_user_id", sdkUserId)
            .objectType("not_follow_btn")
            .build()
            .submit()
    }

    /**
     * Click on the chat button, sent as a click action under message_btn just before the activity
     * finishes.
     */
    private fun userCardMessageBtnClickEvent(sdkUserId: String, isFollowing: Boolean) {
        UserCardMessageBtnExposeEvent.Builder()
            .action("click")
            .page("user_card")
            .putCtx(
                "has_follow_btn",
                hasFollowBtn(isFollowing)
            )
            .putCtx("card_sdk_user_id", sdkUserId)
            .objectType("message_btn")
            .build()
            .submit()
    }

    /**
     * Click on the invite button, sent before the sharing request starts.
     */
    private fun userCardInviteClickEvent(sdkUserId: String, isFollowing: Boolean) {
        UserCardInviteBtnClickEvent.Builder()
            .action("click")
            .page("user_card")
            .putCtx(
                "has_follow_btn",
                hasFollowBtn(isFollowing)
            )
            .putCtx("card_sdk_user_id", sdkUserId)
            .objectType("invite_game_online_btn")
            .build()
            .submit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or missing keys both give an empty string, through the getString
        // default and the elvis fallback.
        openId = arguments?.getString("KEY_OPEN_ID", "") ?: ""
        unionId = arguments?.getString("KEY_UNION_ID", "") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view comes from the viewBinding delegate, so the inflater and container are not used
        // here.
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Re-applying the state on later resumes redraws the buttons from the cached fields and
        // fires the exposure events again. The first showing is skipped, because the profile
        // collector draws it then. A deleted or deactivated user's card keeps its close button.
        if (!isFirstShown && !isUnavailable) {
            updateFollowingState(isFollowing, isFollowedBy, userId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The close control finishes the activity whatever state the card is in.
        binding.profileClose.setOnClickListener { activity?.finish() }
        // Starts the fetch whose result reaches the userProfile collector set up in
        // registerObservers.
        activityViewModel.fetchUserProfile(openId, unionId)
    }
}
