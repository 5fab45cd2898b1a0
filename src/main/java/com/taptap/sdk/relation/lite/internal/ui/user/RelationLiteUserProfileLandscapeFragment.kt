/*
 * Shows a landscape user card for the user identified by the open id and union id that newInstance
 * stores in the arguments. onViewCreated binds the views, requests the profile and starts the flow
 * observers; handleUserProfile then fills in the card and attaches the follow, unfollow and invite
 * actions. The follow state lives in isFollowing and isFollowedBy. The follow callback and the
 * shared followResult and unfollowResult flows change it, and updateFollowingState redraws the
 * buttons from it and submits exposure events. Deleted or deactivated users get a single close
 * button instead of any actions.
 */
package com.taptap.sdk.relation.lite.internal.ui.user

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.squareup.picasso.Picasso
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.extensions.gone
import com.taptap.sdk.kit.internal.extensions.setDebounceClickListener
import com.taptap.sdk.kit.internal.extensions.showToast
import com.taptap.sdk.kit.internal.extensions.visible
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.kit.internal.utils.getDp
import com.taptap.sdk.relation.lite.R
import com.taptap.sdk.relation.lite.internal.RelationLiteRepository
import com.taptap.sdk.relation.lite.internal.base.BaseMessengerFragment
import com.taptap.sdk.relation.lite.internal.datastore.RelationLiteDataStore
import com.taptap.sdk.relation.lite.internal.datastore.dataStoreScope
import com.taptap.sdk.relation.lite.internal.extensions.getErrorMessage
import com.taptap.sdk.relation.lite.internal.extensions.runOnMain
import com.taptap.sdk.relation.lite.internal.model.FriendsFollowItem
import com.taptap.sdk.relation.lite.internal.model.MessageParams
import com.taptap.sdk.relation.lite.internal.model.MessageShareRequest
import com.taptap.sdk.relation.lite.internal.model.MessageSharingReq
import com.taptap.sdk.relation.lite.internal.model.SendSharingMessageResult
import com.taptap.sdk.relation.lite.internal.model.UserFollowRequest
import com.taptap.sdk.relation.lite.internal.model.UserProfile
import com.taptap.sdk.relation.lite.internal.track.InviteMessageSendFailEvent
import com.taptap.sdk.relation.lite.internal.track.InviteMessageSendSuccessEvent
import com.taptap.sdk.relation.lite.internal.track.UserCardFollowBtnClickEvent
import com.taptap.sdk.relation.lite.internal.track.UserCardFollowBtnExposeEvent
import com.taptap.sdk.relation.lite.internal.track.UserCardInviteBtnClickEvent
import com.taptap.sdk.relation.lite.internal.track.UserCardInviteBtnExposeEvent
import com.taptap.sdk.relation.lite.internal.ui.widgets.CircleTransform
import com.taptap.sdk.relation.lite.internal.ui.widgets.dialog.UnfollowConfirmDialog
import com.taptap.sdk.relation.lite.internal.utils.ViewUtils

import java.util.UUID

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.serializer

internal class RelationLiteUserProfileLandscapeFragment : BaseMessengerFragment() {
    override val trackPage: String = "user_card"
    override val layoutRes: Int = R.layout.relation_lite_fragment_user_profile_landscape

    /**
     * Filled in onCreate from the arguments. Both stay empty strings when no arguments or keys are
     * present, and they are passed unchanged to getUserProfile.
     */
    private var openId: String = ""
    private var unionId: String = ""

    private var closeIcon: View? = null
    private var userAvatar: ImageView? = null
    private var userName: TextView? = null
    private var followButton: TextView? = null
    var actionContainer: ViewGroup? = null
    private var unfollowContainer: ViewGroup? = null
    private var inviteContainer: ViewGroup? = null
    private var gameDuration: TextView? = null
    private var achievementIcon: ImageView? = null
    private var achievementText: TextView? = null
    private var achievementContainer: ViewGroup? = null
    private var userInfoDivider: View? = null
    private var infoSection: ViewGroup? = null

    /**
     * Click listeners read these fields when the click happens, not when they were attached. A
     * change from the follow callback or the result flows therefore changes which branch a later
     * click takes.
     */
    private var isFollowing: Boolean = false
    private var isFollowedBy: Boolean = false

    /**
     * Cached by handleUserProfile so onResume can redraw without the profile object.
     * isUserUnavailable stops that redraw for deleted or deactivated users.
     */
    private var userId: String = ""
    private var isUserUnavailable: Boolean = false

    /**
     * Reached on the main thread through runOnMain in the getUserProfile success callback. It may
     * touch views only after onViewCreated has bound them, and every view field is null-checked.
     */
    internal fun handleUserProfile(user: UserProfile) {
        // Adds these keys to the trackCtxMap inherited from the base. has_follow_btn is "1" when
        // the profile says the user is not yet followed.
        trackCtxMap.putAll(
            mapOf(
                "card_sdk_user_id" to user.user.sdkUserId,
                "has_follow_btn" to hasFollowBtn(user.friendship.following),
            )
        )
        userId = user.user.sdkUserId
        userAvatar?.let {
            Picasso.with(activity)
                .load(user.user.avatar)
                .transform(CircleTransform())
                .into(it)
        }

        userName?.text = user.user.name

        // For a deleted or deactivated user, the follow button becomes a gray "关闭" button that
        // finishes the activity, and the actions and info section are hidden. The early return
        // skips the invite and follow listeners and leaves isFollowing false.
        if (user.user.isDeleted || user.user.isDeactivated) {
            followButton?.visible()
            actionContainer?.gone()

            followButton?.setBackgroundResource(R.drawable.bg_follow_button_followed)
            followButton?.text = "关闭"
            followButton?.setTextColor(resources.getColor(com.taptap.sdk.common.R.color.tap_sdk_common_gray_07))
            infoSection?.gone()
            isUserUnavailable = true

            followButton?.setOnClickListener {
                activity?.finish()
            }
            return
        }
        gameDuration?.text = user.spentTips
        // The achievement row shows only when the total is positive and the completed count is not
        // negative. For example, 3 of 20 shows "3/20"; a total of 0 hides both the divider and the
        // container.
        if (user.achievement.completedCount >= 0 && user.achievement.achievementsTotal > 0) {
            if (user.achievement.hasPlatinum) {
                achievementIcon?.setImageResource(R.drawable.profile_achievement_icon_platinum)
            } else {
                achievementIcon?.setImageResource(R.drawable.profile_achievement_icon)
            }
            achievementText?.text =
                "${user.achievement.completedCount}/${user.achievement.achievementsTotal}"
        } else {
            userInfoDivider?.gone()
            achievementContainer?.gone()
        }

        // Shown here, but updateFollowingState just below hides it again unless the two users
        // follow each other.
        actionContainer?.visible()
        inviteContainer?.setDebounceClickListener {
            this.userCardInviteClickEvent(user.user.sdkUserId, isFollowing)
            // One id is used for the request and for both send result events, so the tracked
            // result can be matched to the message.
            val sendId = UUID.randomUUID().toString()
            val sdkUserId = user.user.sdkUserId
            val sharingReq = MessageSharingReq(
                messageParams = MessageParams("game_invite")
            )
            // Serialization failures are logged and replaced by a fallback text below
            val sharingText = try {
                val json = TapJson.json
                json.encodeToString(json.serializersModule.serializer<MessageSharingReq>(), sharingReq)
            } catch (e: Exception) {
                TapLogger.loge("TapJson", throwable = e)
                null
            }
            // The thread is the card user's own sdkUserId with thread type "user". When
            // serialization failed, the sharing field carries the literal fallback text.
            RelationLiteRepository.sendSharingMessage(
                MessageShareRequest(
                    threadType = "user",
                    threadId = sdkUserId,
                    sharing = sharingText ?: "json convert error",
                    sendId = sendId,
                ),
                object : TapTapCallback<SendSharingMessageResult> {
                    override fun onFail(exception: TapTapException) {
                        // Uses "邀请失败" when the exception yields no usable message through
                        // getErrorMessage.
                        showToast(exception.getErrorMessage("邀请失败"))
                        // The failure reason falls back to an empty string when the exception has
                        // no message. isFollowing is read when the failure arrives.
                        this@RelationLiteUserProfileLandscapeFragment.inviteMessageSendFailEvent(
                            sdkUserId,
                            sendId,
                            exception.message.orEmpty(),
                            isFollowing,
                        )
                    }

                    override fun onSuccess(result: SendSharingMessageResult) {
                        this@RelationLiteUserProfileLandscapeFragment.inviteMessageSendSuccessEvent(
                            user.user.sdkUserId,
                            sendId,
                            isFollowing
                        )
                        // A successful invite closes the whole activity, not just this card.
                        activity?.finish()
                        showToast("邀请成功")
                    }
                },
            )
        }

        // Set before the redraw so the fields match what is drawn, which onResume later relies on.
        isFollowing = user.friendship.following
        isFollowedBy = user.friendship.followedBy
        updateFollowingState(
            user.friendship.following,
            user.friendship.followedBy,
            user.user.sdkUserId
        )
        // Emits true when the user is not followed. emit is a suspending call, so it runs in
        // dataStoreScope rather than inline.
        dataStoreScope.launch {
            RelationLiteDataStore.showUserProfileTips.emit(!user.friendship.following)
        }

        // When already following, the click asks for confirmation through the unfollow dialog;
        // otherwise it calls followUser directly.
        followButton?.setOnClickListener {
            if (isFollowing) {
                userCardUnfollowBtnClickEvent(user.user.sdkUserId, isFollowing)
                UnfollowConfirmDialog.newInstance(
                    user.user.sdkUserId, "user_card"
                ).show(activity?.fragmentManager, "")
            } else {
                userCardFollowBtnClickEvent(user.user.sdkUserId, isFollowing)
                RelationLiteRepository.followUser(
                    UserFollowRequest(
                        user.user.sdkUserId,
                    ),
                    object : TapTapCallback<FriendsFollowItem> {
                        override fun onFail(exception: TapTapException) {
                            showToast(exception.message)
                        }

                        // Only the field changes here. This callback does not call
                        // updateFollowingState, so the button keeps its old look until something
                        // else redraws it.
                        override fun onSuccess(result: FriendsFollowItem) {
                            isFollowing = result.following
                        }
                    }
                )
            }
        }

        // This container sits in the action area shown for mutual follows. It opens the same
        // confirmation dialog as the follow button does in its following state.
        unfollowContainer?.setDebounceClickListener {
            userCardUnfollowBtnClickEvent(user.user.sdkUserId, isFollowing)
            UnfollowConfirmDialog.newInstance(
                user.user.sdkUserId, "user_card"
            ).show(activity?.fragmentManager, "")
        }
    }

    /**
     * Returns "1" when not following, which is when updateFollowingState shows the "关注" button,
     * and "0" otherwise.
     */
    private fun hasFollowBtn(isFollowing: Boolean): String {
        return if (isFollowing.not()) {
            "1"
        } else {
            "0"
        }
    }

    /**
     * Failure event for a sent invite. Unlike the success event, it records the failure reason as
     * an argument and carries no ui_style_type.
     */
    internal fun inviteMessageSendFailEvent(
        sdkUserId: String,
        sendId: String,
        failedReason: String,
        isFollowing: Boolean,
    ) {
        InviteMessageSendFailEvent.Builder()
            .action("messageSendFail")
            .page(trackPage)
            .objectType("invite_game_online_btn")
            .putArgs("failed_reason", failedReason)
            .putCtx("has_follow_btn", hasFollowBtn(isFollowing))
            .putCtx("card_sdk_user_id", sdkUserId)
            .putExtras("message_type", "message_invite_game_online")
            .putExtras("send_message_id", sendId)
            .build().submit()
    }

    /**
     * Success event for a sent invite. It adds ui_style_type "horizontal_screen" to the context;
     * the failure event does not.
     */
    internal fun inviteMessageSendSuccessEvent(
        sdkUserId: String,
        sendId: String,
        isFollowing: Boolean,
    ) {
        InviteMessageSendSuccessEvent.Builder()
            .action("messageSendSuccess")
            .page(trackPage)
            .objectType("invite_game_online_btn")
            .putCtx("ui_style_type", "horizontal_screen")
            .putCtx("has_follow_btn", hasFollowBtn(isFollowing))
            .putCtx("card_sdk_user_id", sdkUserId)
            .putExtras("message_type", "message_invite_game_online")
            .putExtras("send_message_id", sendId)
            .build().submit()
    }

    /**
     * Starts two collectors in lifecycleScope. Each collector emits the tips flag, stores the new
     * following value and redraws with the cached isFollowedBy. collectLatest cancels an
     * unfinished block when a newer result arrives.
     */
    private fun registerObservers() {
        lifecycleScope.launch {
            RelationLiteDataStore.followResult.collectLatest {
                RelationLiteDataStore.showUserProfileTips.emit(!it.following)
                isFollowing = it.following
                // The tracked id comes from the result's sdkUserId, not from the cached userId.
                updateFollowingState(it.following, isFollowedBy, it.sdkUserId)
            }
        }

        lifecycleScope.launch {
            RelationLiteDataStore.unfollowResult.collectLatest {
                RelationLiteDataStore.showUserProfileTips.emit(!it.following)
                isFollowing = it.following
                updateFollowingState(it.following, isFollowedBy, it.sdkUserId)
            }
        }
    }


    /**
     * Runs on the main thread and picks one of three cases. A mutual follow hides the follow
     * button, shows the actions and exposes invite and unfollow. Not following shows a white "关注"
     * button. Following without being followed back shows a gray "已关注" button. For example,
     * following=true and followedBy=false takes the last case. Every call submits exposure events,
     * including redraws from onResume.
     */
    internal fun updateFollowingState(
        following: Boolean,
        followedBy: Boolean,
        followerId: String
    ) = runOnMain {
        if (following && followedBy) {
            this.followButton?.gone()
            this.actionContainer?.visible()
            userCardInviteExposeEvent(followerId, following)
            userCardUnfollowBtnExposeEvent(followerId, following)
        } else if (!following) {
            userCardFollowBtnExposeEvent(followerId, following)
            this.followButton?.visible()
            this.actionContainer?.gone()
            this.followButton?.setBackgroundResource(R.drawable.bg_follow_button_unfollowed)
            this.followButton?.text = "关注"
            this.followButton?.setTextColor(
                resources.getColor(com.taptap.sdk.common.R.color.tap_sdk_extension_buttonlabel_white)
            )
        } else {
            userCardUnfollowBtnExposeEvent(followerId, following)
            this.followButton?.visible()
            this.actionContainer?.gone()
            this.followButton?.setBackgroundResource(R.drawable.bg_follow_button_followed)
            this.followButton?.text = "已关注"
            this.followButton?.setTextColor(resources.getColor(com.taptap.sdk.common.R.color.tap_sdk_common_gray_07))
        }
    }

    /**
     * Click event for the follow button, with object type "follow_btn".
     */
    private fun userCardFollowBtnClickEvent(userId: String, isFollowing: Boolean) {
        UserCardFollowBtnClickEvent.Builder()
            .action("click")
            .page(trackPage)
            .putCtx("has_follow_btn", hasFollowBtn(isFollowing))
            .putCtx("card_sdk_user_id", userId)
            .objectType("follow_btn")
            .build()
            .submit()
    }

    /**
     * Exposure event for the follow button, submitted from the not-following case of
     * updateFollowingState.
     */
    internal fun userCardFollowBtnExposeEvent(userId: String, isFollowing: Boolean) {
        UserCardFollowBtnExposeEvent.Builder()
            .action("view")
            .page(trackPage)
            .putCtx("has_follow_btn", hasFollowBtn(isFollowing))
            .putCtx("card_sdk_user_id", userId)
            .objectType("follow_btn")
            .build()
            .submit()
    }

    /**
     * Click event for the invite action, submitted before the message is built.
     */
    private fun userCardInviteClickEvent(userId: String, isFollowing: Boolean) {
        UserCardInviteBtnClickEvent.Builder()
            .action("click")
            .page(trackPage)
            .putCtx("has_follow_btn", hasFollowBtn(isFollowing))
            .putCtx("card_sdk_user_id", userId)
            .objectType("invite_game_online_btn")
            .build()
            .submit()
    }

    /**
     * Exposure event for the invite action, submitted only in the mutual follow case.
     */
    internal fun userCardInviteExposeEvent(userId: String, isFollowing: Boolean) {
        UserCardInviteBtnExposeEvent.Builder()
            .action("view")
            .page(trackPage)
            .putCtx("has_follow_btn", hasFollowBtn(isFollowing))
            .putCtx("card_sdk_user_id", userId)
            .objectType("invite_game_online_btn")
            .build()
            .submit()
    }

    /**
     * Reuses the follow click event class and tells unfollow apart only by the object type
     * "not_follow_btn".
     */
    private fun userCardUnfollowBtnClickEvent(userId: String, isFollowing: Boolean) {
        UserCardFollowBtnClickEvent.Builder()
            .action("click")
            .page(trackPage)
            .putCtx("has_follow_btn", hasFollowBtn(isFollowing))
            .putCtx("card_sdk_user_id", userId)
            .objectType("not_follow_btn")
            .build()
            .submit()
    }

    /**
     * Also reuses the follow exposure class with object type "not_follow_btn". It is submitted in
     * both the mutual and the one-way following cases.
     */
    internal fun userCardUnfollowBtnExposeEvent(userId: String, isFollowing: Boolean) {
        UserCardFollowBtnExposeEvent.Builder()
            .action("view")
            .page(trackPage)
            .putCtx("has_follow_btn", hasFollowBtn(isFollowing))
            .putCtx("card_sdk_user_id", userId)
            .objectType("not_follow_btn")
            .build()
            .submit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "" default together with orEmpty keeps both ids non-null when arguments are missing.
        openId = arguments?.getString(KEY_OPEN_ID, "").orEmpty()
        unionId = arguments?.getString(KEY_UNION_ID, "").orEmpty()
    }


    override fun onResume() {
        super.onResume()

        // Redraws from the cached fields only when isFirstShown is false and the user is not
        // deleted or deactivated. This also repeats the exposure events.
        if (!isFirstShown && !isUserUnavailable) {
            updateFollowingState(isFollowing, isFollowedBy, userId)
        }
    }

    /**
     * The views must be bound before the profile request and observers start, because their
     * callbacks write to these fields.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        closeIcon = view.findViewById(R.id.profile_close)
        userAvatar = view.findViewById(R.id.profile_user_avatar)
        userName = view.findViewById(R.id.profile_user_name)
        followButton = view.findViewById(R.id.profile_follow_button)
        actionContainer = view.findViewById(R.id.profile_user_action_container)
        infoSection = view.findViewById(R.id.info_section)
        gameDuration = view.findViewById(R.id.profile_user_info_game_duration)
        achievementIcon = view.findViewById(R.id.profile_user_info_achievement_icon)
        achievementText = view.findViewById(R.id.profile_user_info_achievement_text)
        achievementContainer = view.findViewById(R.id.profile_user_info_achievement_container)
        unfollowContainer = view.findViewById(R.id.profile_unfollow_container)
        userInfoDivider = view.findViewById(R.id.profile_user_info_divider)
        inviteContainer = view.findViewById(R.id.profile_invite_container)

        // Grows the close icon's touch area by 10 dp on every side without changing its drawn
        // size.
        closeIcon?.let {
            with(ViewUtils) { it.expandTouchArea(
                getDp(10).toInt(),
                getDp(10).toInt(),
                getDp(10).toInt(),
                getDp(10).toInt(),
            ) }
        }

        closeIcon?.setDebounceClickListener {
            activity?.finish()
        }

        // On failure the card only shows a toast and stays unfilled. On success the work is posted
        // to the main thread because handleUserProfile updates views.
        RelationLiteRepository.getUserProfile(
            openId = openId,
            unionId = unionId,
            object : TapTapCallback<UserProfile> {
                override fun onFail(exception: TapTapException) {
                    showToast(exception.message)
                }

                override fun onSuccess(result: UserProfile) {
                    runOnMain {
                        handleUserProfile(result)
                    }
                }
            }
        )

        // Registered on every view creation. The collectors stay active for as long as
        // lifecycleScope does.
        registerObservers()
    }

    companion object {
        private const val KEY_OPEN_ID = "KEY_OPEN_ID"
        private const val KEY_UNION_ID = "KEY_UNION_ID"
        /**
         * Both ids go into the arguments under private keys, defaulting to empty strings, and
         * onCreate reads them back.
         */
        fun newInstance(
            openId: String = "",
            unionId: String = "",
        ): RelationLiteUserProfileLandscapeFragment {
            return RelationLiteUserProfileLandscapeFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_OPEN_ID, openId)
                    putString(KEY_UNION_ID, unionId)
                }
            }
        }
    }
}
