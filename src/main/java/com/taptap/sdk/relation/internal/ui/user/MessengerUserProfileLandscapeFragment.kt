/*
 * Shows a landscape user card for the user named by the open and union IDs passed in the
 * arguments. It asks the shared activity view model for the profile, then renders the avatar,
 * name, play-time tips and achievements from the userProfile flow. The profile, follow and
 * unfollow collectors keep isFollowing and isFollowedBy current. updateFollowingState turns those
 * two flags into either a single follow button or an action row with chat, invite and unfollow.
 * Invites send a sharing message, and chat closes the card and opens the messenger. Every shown
 * button and every click submits a tracking event on page "user_card".
 */
package com.taptap.sdk.relation.internal.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.taptap.sdk.common.R as CommonR
import com.taptap.sdk.components.androidx.dialog.CommonDialogFragment
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.extensions.gone
import com.taptap.sdk.kit.internal.extensions.showToast
import com.taptap.sdk.kit.internal.extensions.visible
import com.taptap.sdk.kit.internal.utils.dp
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.databinding.FragmentUserProfileLandscapeBinding
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.base.BaseMessengerFragment
import com.taptap.sdk.relation.internal.extensions.runOnMainWithDelay
import com.taptap.sdk.relation.internal.model.MessageParams
import com.taptap.sdk.relation.internal.model.MessageSharingReq
import com.taptap.sdk.relation.internal.model.SendSharingMessageResult
import com.taptap.sdk.relation.internal.model.UserProfile
import com.taptap.sdk.relation.internal.track.InviteMessageSendFailEvent
import com.taptap.sdk.relation.internal.track.InviteMessageSendSuccessEvent
import com.taptap.sdk.relation.internal.track.UserCardFollowBtnClickEvent
import com.taptap.sdk.relation.internal.track.UserCardFollowBtnExposeEvent
import com.taptap.sdk.relation.internal.track.UserCardInviteBtnClickEvent
import com.taptap.sdk.relation.internal.track.UserCardInviteBtnExposeEvent
import com.taptap.sdk.relation.internal.track.UserCardMessageBtnExposeEvent
import com.taptap.sdk.relation.internal.ui.widgets.dialog.UnfollowDelegate
import com.taptap.sdk.relation.internal.utils.ViewUtils
import com.taptap.sdk.ui.arch.LifecycleAwareViewBinding
import com.taptap.sdk.ui.arch.inflateByReflect
import java.util.UUID
import kotlinx.coroutines.launch

/**
 * The fetch in onViewCreated has no visible effect of its own; results only reach the views
 * through the flow collectors started in registerObservers.
 */
internal class MessengerUserProfileLandscapeFragment : BaseMessengerFragment() {

    /**
     * The binding is inflated by reflection from the generated binding class, and its root is the
     * view returned from onCreateView.
     */
    private val binding: FragmentUserProfileLandscapeBinding by LifecycleAwareViewBinding {
        inflateByReflect(FragmentUserProfileLandscapeBinding::class.java)
    }

    /**
     * Both IDs default to empty, and an empty value is passed to fetchUserProfile unchanged.
     */
    private var openId: String = ""
    private var unionId: String = ""
    /**
     * The card user's ID is cached from the latest profile so that onResume can re-render the
     * follow state without a new profile emission.
     */
    private var userId: String = ""
    /**
     * This is written by the profile, follow and unfollow collectors, and it is read at click time
     * by the follow button listener.
     */
    private var isFollowing = false
    /**
     * This comes only from the profile, because follow and unfollow results only supply a
     * following flag and reuse this stored value.
     */
    private var isFollowedBy = false
    /**
     * This is true for a deleted or deactivated user, and onResume checks it so that it does not
     * overwrite that user's close button.
     */
    private var isUnavailable = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "" default and the elvis together cover both a missing key and a null arguments
        // bundle.
        openId = arguments?.getString(KEY_OPEN_ID, "") ?: ""
        unionId = arguments?.getString(KEY_UNION_ID, "") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflater and container are not used, because the binding delegate inflates the
        // layout itself.
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // On later resumes the last cached follow state is re-applied. This re-fires the exposure
        // events, because updateFollowingState submits them on every call. A deleted or
        // deactivated user's card keeps its close button.
        if (!isFirstShown && !isUnavailable) {
            updateFollowingState(isFollowing, isFollowedBy, userId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Enlarges the small close icon's touch area by 10 dp on every side.
        with(ViewUtils) { binding.profileClose.expandTouchArea(
            10.dp.toInt(),
            10.dp.toInt(),
            10.dp.toInt(),
            10.dp.toInt()
        ) }
        // Closing finishes the whole host activity instead of popping this fragment.
        binding.profileClose.setOnClickListener { activity?.finish() }
        // The result comes back asynchronously through activityViewModel.userProfile, which is
        // collected in registerObservers.
        activityViewModel.fetchUserProfile(openId, unionId)
    }

    override val trackPage: String = "user_card"
    /**
     * The profile collector fills this with the card user ID and has_follow_btn through putAll, so
     * each emission overwrites those keys. Follow and unfollow results do not refresh
     * has_follow_btn here.
     */
    override val trackCtxMap = mutableMapOf<String, String>()

    override fun registerObservers() {
        lifecycleScope.launch {
            val userProfileFlow = activityViewModel.userProfile
            // Each emission rebinds every listener, so the click lambdas capture that emission's
            // userProfile.
            userProfileFlow.collect { userProfile ->
                isFollowing = userProfile.friendship.following
                trackCtxMap.putAll(
                    mapOf(
                        "card_sdk_user_id" to userProfile.user.sdkUserId,
                        "has_follow_btn" to hasFollowBtn(isFollowing),
                    )
                )
                userId = userProfile.user.sdkUserId
                Glide.with(requireContext())
                    .load(userProfile.user.avatar)
                    .circleCrop()
                    .into(binding.profileUserAvatar)
                binding.profileUserName.text = userProfile.user.name
                // This must be set before the early return below, or onResume would call
                // updateFollowingState and replace the close button with follow styling.
                isUnavailable = userProfile.user.isDeleted || userProfile.user.isDeactivated
                // For an unavailable user, the follow button is reused as a grey close button that
                // finishes the activity. The info section and action row are hidden, and
                // return@collect skips the achievements, listeners and follow state for this
                // emission.
                if (userProfile.user.isDeleted || userProfile.user.isDeactivated) {
                    binding.profileFollowButton.visible()
                    binding.profileUserActionContainer.gone()
                    binding.profileFollowButton.setBackgroundResource(R.drawable.bg_follow_button_followed)
                    binding.profileFollowButton.text = "关闭"
                    binding.profileFollowButton.setTextColor(
                        resources.getColor(CommonR.color.tap_sdk_common_gray_07)
                    )
                    binding.infoSection.gone()
                    binding.profileFollowButton.setOnClickListener { activity?.finish() }
                    return@collect
                }
                binding.profileUserInfoGameDuration.text = userProfile.spentTips
                // Achievements are hidden when the completed count is negative or the total is
                // zero or less. For example, 3 of 10 shows "3/10", while 0 of 0 and -1 of 10 both
                // hide the row and its divider.
                if (userProfile.achievement.completedCount < 0 ||
                    userProfile.achievement.achievementsTotal <= 0
                ) {
                    binding.profileUserInfoDivider.gone()
                    binding.profileUserInfoAchievementContainer.gone()
                } else {
                    if (userProfile.achievement.hasPlatinum) {
                        binding.profileUserInfoAchievementIcon.setImageResource(R.drawable.profile_achievement_icon_platinum)
                    } else {
                        binding.profileUserInfoAchievementIcon.setImageResource(R.drawable.profile_achievement_icon)
                    }
                    binding.profileUserInfoAchievementText.text =
                        "${userProfile.achievement.completedCount}/${userProfile.achievement.achievementsTotal}"
                }

                // The action row is shown here, but updateFollowingState below hides it again
                // unless the follow is mutual.
                binding.profileUserActionContainer.visible()
                binding.profileInviteContainer.setOnClickListener {
                    userCardInviteClickEvent(userProfile.user.sdkUserId, isFollowing)
                    // A fresh send ID is made for each click. Only the failure event uses it,
                    // because success events use the server's message IDs instead.
                    val sendId = UUID.randomUUID().toString()
                    // The request has the single message type "game_invite" and is sent to the
                    // card user alone.
                    val messageSharingRequest = MessageSharingReq(
                        messageParams = MessageParams(
                            "game_invite"
                        )
                    )
                    activityViewModel.sendSharingMessage(
                        receiverUserIdList = listOf(userProfile.user.sdkUserId),
                        sendId = sendId,
                        sharing = messageSharingRequest,
                        callback = object : TapTapCallback<SendSharingMessageResult> {
                            override fun onSuccess(result: SendSharingMessageResult) {
                                // One success event is submitted per result item. An empty list
                                // submits no event, but the toast and the close still happen.
                                result.list.forEach { resultItem ->
                                    inviteMessageSendSuccessEvent(
                                        userProfile.user.sdkUserId,
                                        resultItem.messageId,
                                        isFollowing
                                    )
                                }
                                showToast("邀请成功")
                                // The activity is finished 500 ms after the success toast is
                                // shown.
                                runOnMainWithDelay(500L) {
                                    activity?.finish()
                                }
                            }

                            // A failure is only tracked: no toast is shown and the card stays
                            // open. A null exception message is recorded as "".
                            override fun onFail(exception: TapTapException) {
                                inviteMessageSendFailEvent(
                                    userProfile.user.sdkUserId,
                                    sendId,
                                    exception.message ?: "",
                                    isFollowing
                                )
                            }
                        }
                    )
                }

                // This is stored before updateFollowingState so that later follow and unfollow
                // results can reuse it.
                isFollowedBy = userProfile.friendship.followedBy
                updateFollowingState(
                    following = isFollowing,
                    followedBy = userProfile.friendship.followedBy,
                    cardUserId = userProfile.user.sdkUserId
                )
                // Emits true while the viewer does not follow the card user. emit suspends this
                // collector until the value is accepted.
                activityViewModel.showUserProfileTips.emit(!isFollowing)
                // The listener reads isFollowing when it is clicked, not when it is bound. After a
                // follow result, the same button therefore opens the unfollow dialog.
                binding.profileFollowButton.setOnClickListener {
                    if (isFollowing) {
                        userCardUnfollowBtnClickEvent(userProfile.user.sdkUserId, isFollowing)
                        // Unfollowing needs the confirm dialog, and unfollowUser runs only from
                        // onConfirmClick. Following, in the else branch, is sent at once.
                        CommonDialogFragment.Builder(
                            (context as? AppCompatActivity)?.supportFragmentManager
                        )
                            .setDelegate(
                                UnfollowDelegate(
                                    onConfirmClick = {
                                        activityViewModel.unfollowUser(
                                            userProfile.user.sdkUserId,
                                            "user_card"
                                        )
                                    }
                                )
                            )
                            .putExtras("user_follow_dialog_user_id", userProfile.user.sdkUserId)
                            .putExtras("user_follow_dialog_page", "user_card")
                            .setWidth(300.dp.toInt())
                            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                            .build()
                            .show()
                    } else {
                        userCardFollowBtnClickEvent(userProfile.user.sdkUserId, isFollowing)
                        activityViewModel.followUser(userProfile.user.sdkUserId, "user_card")
                    }
                }

                // This unfollow entry sits in the mutual-follow action row and opens the same
                // confirmation dialog as the followed button.
                binding.profileUnfollowContainer.setOnClickListener {
                    userCardUnfollowBtnClickEvent(userProfile.user.sdkUserId, isFollowing)
                    CommonDialogFragment.Builder(
                        (context as? AppCompatActivity)?.supportFragmentManager
                    )
                        .setDelegate(
                            UnfollowDelegate(
                                onConfirmClick = {
                                    activityViewModel.unfollowUser(
                                        userProfile.user.sdkUserId,
                                        "user_card"
                                    )
                                }
                            )
                        )
                        .putExtras("user_follow_dialog_page", "user_card")
                        .putExtras("user_follow_dialog_user_id", userProfile.user.sdkUserId)
                        .setWidth(300.dp.toInt())
                        .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .build()
                        .show()
                }

                // The click is tracked, the card's activity is finished, and then the messenger is
                // opened for this user.
                binding.profileChatContainer.setOnClickListener {
                    userCardMessageBtnClickEvent(userProfile.user.sdkUserId, isFollowing)
                    activity?.finish()
                    TapRelationInternal.startMessenger(userProfile.user.sdkUserId)
                }
            }
        }
        // These collectors run in this fragment's lifecycle scope, so they end with the fragment.
        lifecycleScope.launch {
            // A follow result only changes following, and followedBy is kept from the last
            // profile. For example, following someone who already follows you switches the card to
            // the mutual action row.
            activityViewModel.followResult.collect {
                activityViewModel.showUserProfileTips.emit(!it.following)
                isFollowing = it.following
                updateFollowingState(
                    following = it.following,
                    followedBy = isFollowedBy,
                    cardUserId = it.sdkUserId
                )
            }
        }
        lifecycleScope.launch {
            // This mirrors the follow collector. Unfollowing a mutual friend brings back the
            // single follow button, because following becomes false.
            activityViewModel.unfollowResult.collect {
                activityViewModel.showUserProfileTips.emit(!it.following)
                isFollowing = it.following
                updateFollowingState(
                    following = it.following,
                    followedBy = isFollowedBy,
                    cardUserId = it.sdkUserId
                )
            }
        }
    }

    /**
     * There are three cases. Mutual follow hides the button and shows the chat, invite and
     * unfollow row. Not following shows a white-label follow button, even when followedBy is true.
     * Following without being followed back falls to else and shows a grey followed button.
     * Exposure events are submitted on every call, including the repeat calls from onResume.
     */
    private fun updateFollowingState(following: Boolean, followedBy: Boolean, cardUserId: String) {
        when {
            following && followedBy -> {
                binding.profileFollowButton.gone()
                binding.profileUserActionContainer.visible()
                userCardMessageBtnExposeEvent(cardUserId, following)
                userCardInviteExposeEvent(cardUserId, following)
                userCardUnfollowBtnExposeEvent(cardUserId, following)
            }

            !following -> {
                userCardFollowBtnExposeEvent(cardUserId, following)
                binding.profileFollowButton.visible()
                binding.profileUserActionContainer.gone()
                binding.profileFollowButton.setBackgroundResource(R.drawable.bg_follow_button_unfollowed)
                binding.profileFollowButton.text = "关注"
                binding.profileFollowButton.setTextColor(
                    resources.getColor(CommonR.color.tap_sdk_extension_buttonlabel_white)
                )
            }

            else -> {
                userCardUnfollowBtnExposeEvent(cardUserId, following)
                binding.profileFollowButton.visible()
                binding.profileUserActionContainer.gone()
                binding.profileFollowButton.setBackgroundResource(R.drawable.bg_follow_button_followed)
                binding.profileFollowButton.text = "已关注"
                binding.profileFollowButton.setTextColor(
                    resources.getColor(CommonR.color.tap_sdk_common_gray_07)
                )
            }
        }
    }

    companion object {
        private const val KEY_OPEN_ID = "KEY_OPEN_ID"
        private const val KEY_UNION_ID = "KEY_UNION_ID"
        /**
         * The IDs are stored in the arguments Bundle, which the framework restores when the
         * fragment is recreated, and onCreate reads them back.
         */
        fun newInstance(openId: String = "", unionId: String = ""): MessengerUserProfileLandscapeFragment {
            return MessengerUserProfileLandscapeFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_OPEN_ID, openId)
                    putString(KEY_UNION_ID, unionId)
                }
            }
        }
    }

    // #region Track
    private fun inviteMessageSendSuccessEvent(
        cardUserId: String,
        messageId: String,
        isFollowing: Boolean
    ) {
        // This is the only event here tagged with the horizontal_screen ui_style_type, and it
        // records the server message ID for one delivered invite.
        InviteMessageSendSuccessEvent.Builder()
            .action("messageSendSuccess")
            .page("user_card")
            .objectType("invite_game_online_btn")
            .putCtx("ui_style_type", "horizontal_screen")
            .putCtx("has_follow_btn", hasFollowBtn(isFollowing))
            .putCtx("card_sdk_user_id", cardUserId)
            .putExtras("message_type", "message_invite_game_online")
            .putExtras("message_id", messageId)
            .build()
            .submit()
    }

    /**
     * The reason goes in args, and the client-made send ID is recorded because a failed send has
     * no server message ID.
     */
    private fun inviteMessageSendFailEvent(
        cardUserId: String,
        sendId: String,
        failedReason: String,
        isFollowing: Boolean
    ) {
        // failed_reason is whatever message the callback's exception carried, or "" when it had
        // none.
        InviteMessageSendFailEvent.Builder()
            .action("messageSendFail")
            .page("user_card")
            .objectType("invite_game_online_btn")
            .putArgs("failed_reason", failedReason)
            .putCtx("has_follow_btn", hasFollowBtn(isFollowing))
            .putCtx("card_sdk_user_id", cardUserId)
            .putExtras("message_type", "message_invite_game_online")
            .putExtras("send_message_id", sendId)
            .build()
            .submit()
    }

    /**
     * The follow button's exposure is identified by objectType "follow_btn" and action "view".
     */
    private fun userCardFollowBtnExposeEvent(cardUserId: String, isFollowing: Boolean) {
        UserCardFollowBtnExposeEvent.Builder()
            .action("view")
            .page("user_card")
            .putCtx("has_follow_btn", hasFollowBtn(isFollowing))
            .putCtx("card_sdk_user_id", cardUserId)
            .objectType("follow_btn")
            .build()
            .submit()
    }

    /**
     * Both follow and unfollow clicks are built with this event class, and objectType "follow_btn"
     * marks the follow side.
     */
    internal fun userCardFollowBtnClickEvent(cardUserId: String, isFollowing: Boolean) {
        UserCardFollowBtnClickEvent.Builder()
            .action("click")
            .page("user_card")
            .putCtx("has_follow_btn", hasFollowBtn(isFollowing))
            .putCtx("card_sdk_user_id", cardUserId)
            .objectType("follow_btn")
            .build()
            .submit()
    }

    /**
     * The message button click is built with the message exposure event class, and action "click"
     * is what sets it apart from the exposure.
     */
    internal fun userCardMessageBtnClickEvent(cardUserId: String, isFollowing: Boolean) {
        UserCardMessageBtnExposeEvent.Builder()
            .action("click")
            .page("user_card")
            .putCtx("has_follow_btn", hasFollowBtn(isFollowing))
            .putCtx("card_sdk_user_id", cardUserId)
            .objectType("message_btn")
            .build()
            .submit()
    }

    /**
     * The message button is only exposed in the mutual-follow case of updateFollowingState.
     */
    private fun userCardMessageBtnExposeEvent(cardUserId: String, isFollowing: Boolean) {
        UserCardMessageBtnExposeEvent.Builder()
            .action("view")
            .page("user_card")
            .putCtx("has_follow_btn", hasFollowBtn(isFollowing))
            .putCtx("card_sdk_user_id", cardUserId)
            .objectType("message_btn")
            .build()
            .submit()
    }

    /**
     * The invite button click shares objectType "invite_game_online_btn" with the invite exposure
     * and both send results.
     */
    internal fun userCardInviteClickEvent(cardUserId: String, isFollowing: Boolean) {
        UserCardInviteBtnClickEvent.Builder()
            .action("click")
            .page("user_card")
            .putCtx("has_follow_btn", hasFollowBtn(isFollowing))
            .putCtx("card_sdk_user_id", cardUserId)
            .objectType("invite_game_online_btn")
            .build()
            .submit()
    }

    /**
     * The invite button is only exposed in the mutual-follow case, together with the message and
     * unfollow exposures.
     */
    private fun userCardInviteExposeEvent(cardUserId: String, isFollowing: Boolean) {
        UserCardInviteBtnExposeEvent.Builder()
            .action("view")
            .page("user_card")
            .putCtx("has_follow_btn", hasFollowBtn(isFollowing))
            .putCtx("card_sdk_user_id", cardUserId)
            .objectType("invite_game_online_btn")
            .build()
            .submit()
    }

    /**
     * The unfollow click uses the follow click event class with objectType "not_follow_btn". The
     * dialog's confirm step is not tracked here.
     */
    internal fun userCardUnfollowBtnClickEvent(cardUserId: String, isFollowing: Boolean) {
        UserCardFollowBtnClickEvent.Builder()
            .action("click")
            .page("user_card")
            .putCtx("has_follow_btn", hasFollowBtn(isFollowing))
            .putCtx("card_sdk_user_id", cardUserId)
            .objectType("not_follow_btn")
            .build()
            .submit()
    }

    /**
     * Used both for the mutual row and for the followed button, so the two cases send the same
     * objectType.
     */
    private fun userCardUnfollowBtnExposeEvent(cardUserId: String, isFollowing: Boolean) {
        UserCardFollowBtnExposeEvent.Builder()
            .action("view")
            .page("user_card")
            .putCtx("has_follow_btn", hasFollowBtn(isFollowing))
            .putCtx("card_sdk_user_id", cardUserId)
            .objectType("not_follow_btn")
            .build()
            .submit()
    }

    /**
     * Returns "1" only when not following, which is the only state with the follow button. Both
     * the mutual and the followed-only states give "0".
     */
    private fun hasFollowBtn(isFollowing: Boolean): String = if (!isFollowing) {
        "1"
    } else {
        "0"
    }
    // #endregion
}
