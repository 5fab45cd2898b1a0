/*
 * Shows a portrait user card for one user found by an open id and a union id. On view creation it
 * requests the profile, fills in the avatar, name, play time and achievement count, then draws the
 * follow, unfollow and invite controls from the friendship flags. The cached isFollowing and
 * isFollowedBy are the shared state. They are set from the profile, changed by the follow callback
 * and the follow/unfollow result flows, and read back by onResume and the click handlers. Every
 * redraw goes through updateFollowingState, which also fires exposure tracking events, while sends
 * and clicks fire their own events.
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
import com.taptap.sdk.relation.lite.internal.track.UserCardUnfollowBtnClickEvent
import com.taptap.sdk.relation.lite.internal.track.UserCardUnfollowBtnExposeEvent
import com.taptap.sdk.relation.lite.internal.ui.widgets.CircleTransform
import com.taptap.sdk.relation.lite.internal.ui.widgets.dialog.UnfollowConfirmDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.serializer
import java.util.UUID

internal class RelationLiteUserProfilePortraitFragment : BaseMessengerFragment() {
    companion object {
        /**
         * Both ids default to empty strings and are stored under the same keys onCreate reads
         * back, so an omitted id reaches the profile request as an empty string.
         */
        fun newInstance(openId: String = "", unionId: String = ""): RelationLiteUserProfilePortraitFragment {
            val fragment = RelationLiteUserProfilePortraitFragment()
            val bundle = Bundle()
            bundle.putString("KEY_OPEN_ID", openId)
            bundle.putString("KEY_UNION_ID", unionId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var openId: String = ""
    private var unionId: String = ""

    private var closeIcon: View? = null
    private var userAvatar: ImageView? = null
    private var userName: TextView? = null
    private var unfollowContainer: ViewGroup? = null
    var followButton: TextView? = null
    private var gameDuration: TextView? = null
    private var achievementText: TextView? = null
    private var achievementIcon: ImageView? = null
    private var achievementContainer: ViewGroup? = null
    var actionContainer: ViewGroup? = null
    private var inviteContainer: ViewGroup? = null
    /**
     * Stays empty until handleUserProfile stores the profile's sdkUserId; onResume passes it to
     * the redraw for tracking.
     */
    private var userId = ""
    /**
     * isFollowing is overwritten by the profile, by the follow callback and by both result flows,
     * and click handlers read it at click time.
     */
    var isFollowing = false

    /**
     * Set only from the profile; the result flows keep this value when they redraw.
     */
    internal var isFollowedBy = false
    /**
     * Set for a deleted or deactivated user so that onResume does not replace the close-only
     * button with follow controls.
     */
    private var isUserUnavailable = false
    private var infoSection: ViewGroup? = null
    private var userInfoDivider: View? = null
    /**
     * Page name put on every tracking event built in this class.
     */
    override val trackPage: String = "user_card"

    override val layoutRes: Int = R.layout.relation_lite_fragment_user_profile_portrait

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Falls back to an empty string both when there is no arguments bundle and when the key is
        // absent.
        openId = arguments?.getString("KEY_OPEN_ID", "") ?: ""
        unionId = arguments?.getString("KEY_UNION_ID", "") ?: ""
    }

    override fun onResume() {
        super.onResume()
        // After the first show, every resume redraws the follow controls from the cached
        // isFollowing, isFollowedBy and userId. The first resume is skipped because those fields
        // still hold their defaults until the profile request returns. Each redraw also fires the
        // exposure events again. A deleted or deactivated user's card keeps its close button.
        if (!isFirstShown && !isUserUnavailable) {
            updateFollowingState(isFollowing, isFollowedBy, userId)
        }
    }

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

        // Closing finishes the hosting activity, not just this fragment.
        closeIcon?.setDebounceClickListener {
            activity?.finish()
        }

        // The request starts on every view creation. Success moves to the main thread before
        // touching views, while failure only shows the exception message and leaves the card
        // unfilled.
        RelationLiteRepository.getUserProfile(
            openId,
            unionId,
            object : TapTapCallback<UserProfile> {
                override fun onSuccess(result: UserProfile) {
                    runOnMain { handleUserProfile(result) }
                }
                override fun onFail(exception: TapTapException) {
                    showToast(exception.message)
                }
            }
        )
        // Observers start right after the request, so a follow or unfollow result can redraw the
        // card even before the profile arrives; isFollowedBy is then still false.
        registerObservers()
    }

    internal fun handleUserProfile(profile: UserProfile) {
        // has_follow_btn is "0" when the viewer already follows the user and "1" otherwise.
        trackCtxMap.putAll(mapOf(
            "card_sdk_user_id" to profile.user.sdkUserId,
            "has_follow_btn" to hasFollowBtn(profile.friendship.following),
        ))
        userId = profile.user.sdkUserId
        userAvatar?.let {
            Picasso.with(activity).load(profile.user.avatar).transform(CircleTransform())
                .into(it)
        }
        userName?.text = profile.user.name

        // A deleted or deactivated user gets a gray close button and no actions or info. The early
        // return leaves isFollowing false and installs no invite, follow or unfollow handler.
        if (profile.user.isDeleted || profile.user.isDeactivated) {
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

        gameDuration?.text = profile.spentTips
        // Example: completedCount 3 and achievementsTotal 10 shows "3/10" with the platinum icon
        // if hasPlatinum. A total of 0 hides the achievement container and its divider instead.
        if (profile.achievement.completedCount >= 0 && profile.achievement.achievementsTotal > 0) {
            if (profile.achievement.hasPlatinum) {
                achievementIcon?.setImageResource(R.drawable.profile_achievement_icon_platinum)
            } else {
                achievementIcon?.setImageResource(R.drawable.profile_achievement_icon)
            }
            achievementText?.text =
                profile.achievement.completedCount.toString() + "/" +
                    profile.achievement.achievementsTotal.toString()
        } else {
            userInfoDivider?.gone()
            achievementContainer?.gone()
        }

        actionContainer?.visible()
        // The handler captures this profile, so every tap invites the same sdkUserId, but it reads
        // isFollowing fresh for tracking.
        inviteContainer?.setDebounceClickListener {
            userCardInviteClickEvent(profile.user.sdkUserId, isFollowing)
            // A fresh id per tap ties the later success or fail event to this one send.
            val sendId = UUID.randomUUID().toString()
            val req = MessageSharingReq(
                messageParams = MessageParams("game_invite"),
            )
            // 序列化失败时发送占位内容
            val content = try {
                val json = TapJson.json
                json.encodeToString(json.serializersModule.serializer<MessageSharingReq>(), req)
            } catch (e: Exception) {
                TapLogger.loge("TapJson", throwable = e)
                null
            }
            // The recipient is the profile's sdkUserId with type "user"; a null content from a
            // failed encode is replaced by a fixed error string, so the send still goes out.
            RelationLiteRepository.sendSharingMessage(
                MessageShareRequest(
                    profile.user.sdkUserId,
                    "user",
                    sharing = content ?: "json convert error",
                    sendId = sendId,
                ),
                object : TapTapCallback<SendSharingMessageResult> {
                    override fun onSuccess(result: SendSharingMessageResult) {
                        inviteMessageSendSuccessEvent(
                            profile.user.sdkUserId,
                            sendId,
                            isFollowing,
                        )
                        // On success the activity is closed first, then the toast is shown.
                        activity?.finish()
                        showToast("邀请成功")
                    }

                    override fun onFail(exception: TapTapException) {
                        showToast(exception.getErrorMessage("邀请失败"))
                        // Failure keeps the card open. The tracked reason is the raw exception
                        // message, or empty when it is null, while the toast uses getErrorMessage
                        // with a fallback text.
                        inviteMessageSendFailEvent(
                            profile.user.sdkUserId,
                            sendId,
                            exception.message ?: "",
                            isFollowing,
                        )
                    }
                },
            )
        }

        // The flags are cached before the redraw so onResume and the click handlers see the
        // profile's values.
        isFollowing = profile.friendship.following
        isFollowedBy = profile.friendship.followedBy
        updateFollowingState(
            profile.friendship.following,
            profile.friendship.followedBy,
            profile.user.sdkUserId,
        )
        // Emits true when the viewer does not follow the user and false when they do; both
        // observers apply the same rule.
        dataStoreScope.launch {
            RelationLiteDataStore.showUserProfileTips.emit(!profile.friendship.following)
        }

        // The button's action depends on the cached isFollowing at click time. When following, it
        // opens the unfollow confirmation; otherwise it sends a follow request.
        followButton?.setOnClickListener {
            if (isFollowing) {
                userCardUnfollowBtnClickEvent(profile.user.sdkUserId, isFollowing)
                UnfollowConfirmDialog.newInstance(
                    profile.user.sdkUserId,
                    "user_card",
                ).show(activity?.fragmentManager, "")
            } else {
                userCardFollowBtnClickEvent(profile.user.sdkUserId, isFollowing)
                RelationLiteRepository.followUser(
                    UserFollowRequest(profile.user.sdkUserId),
                    object : TapTapCallback<FriendsFollowItem> {
                        override fun onSuccess(result: FriendsFollowItem) {
                            // Only the cached flag changes here; this callback does not redraw the
                            // button.
                            isFollowing = result.following
                        }
                        override fun onFail(exception: TapTapException) {
                            showToast(exception.message)
                        }
                    },
                )
            }
        }

        // Opens the same unfollow confirmation, with source "user_card", as the follow button does
        // in the following state.
        unfollowContainer?.setDebounceClickListener {
            userCardUnfollowBtnClickEvent(profile.user.sdkUserId, isFollowing)
            UnfollowConfirmDialog.newInstance(
                profile.user.sdkUserId,
                "user_card",
            ).show(activity?.fragmentManager, "")
        }
    }

    /**
     * Two collectors tied to lifecycleScope mirror each follow or unfollow result into the tips
     * flow, the cached isFollowing and the card. collectLatest cancels an unfinished handling when
     * a newer result arrives. isFollowedBy is kept from the profile, so a follow result draws the
     * mutual layout only if the user already follows back.
     */
    private fun registerObservers() {
        lifecycleScope.launch {
            RelationLiteDataStore.followResult.collectLatest {
                RelationLiteDataStore.showUserProfileTips.emit(!it.following)
                isFollowing = it.following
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
     * Picks one of three layouts. Example: following=true with followedBy=true hides the follow
     * button and shows the action row, firing the invite and unfollow exposures. following=false
     * shows a white-text follow button whatever followedBy is. following=true with
     * followedBy=false shows a gray followed button. The work is wrapped in runOnMain, whose Job
     * is returned, and followerId is used only for tracking.
     */
    internal fun updateFollowingState(
        following: Boolean,
        followedBy: Boolean,
        followerId: String,
    ): Job {
        return runOnMain {
            when {
                following && followedBy -> {
                    followButton?.gone()
                    actionContainer?.visible()
                    userCardInviteExposeEvent(followerId, following)
                    userCardUnfollowBtnExposeEvent(followerId, following)
                }
                !following -> {
                    userCardFollowBtnExposeEvent(followerId, following)
                    followButton?.visible()
                    actionContainer?.gone()
                    followButton?.setBackgroundResource(R.drawable.bg_follow_button_unfollowed)
                    followButton?.text = "关注"
                    followButton?.setTextColor(resources.getColor(com.taptap.sdk.common.R.color.tap_sdk_extension_buttonlabel_white))
                }
                else -> {
                    userCardUnfollowBtnExposeEvent(followerId, following)
                    followButton?.visible()
                    actionContainer?.gone()
                    followButton?.setBackgroundResource(R.drawable.bg_follow_button_followed)
                    followButton?.text = "已关注"
                    followButton?.setTextColor(resources.getColor(com.taptap.sdk.common.R.color.tap_sdk_common_gray_07))
                }
            }
        }
    }

    /**
     * Click events use action "click" and their exposure partners use "view". The follow, invite
     * and unfollow buttons are told apart by objectType.
     */
    private fun userCardFollowBtnClickEvent(sdkUserId: String, following: Boolean) {
        UserCardFollowBtnClickEvent.Builder()
            .action("click")
            .page(trackPage)
            .putCtx("has_follow_btn", hasFollowBtn(following))
            .putCtx("card_sdk_user_id", sdkUserId)
            .objectType("follow_btn")
            .build()
            .submit()
    }

    internal fun userCardFollowBtnExposeEvent(sdkUserId: String, following: Boolean) {
        UserCardFollowBtnExposeEvent.Builder()
            .action("view")
            .page(trackPage)
            .putCtx("has_follow_btn", hasFollowBtn(following))
            .putCtx("card_sdk_user_id", sdkUserId)
            .objectType("follow_btn")
            .build()
            .submit()
    }

    private fun userCardInviteClickEvent(sdkUserId: String, following: Boolean) {
        UserCardInviteBtnClickEvent.Builder()
            .action("click")
            .page(trackPage)
            .putCtx("has_follow_btn", hasFollowBtn(following))
            .putCtx("card_sdk_user_id", sdkUserId)
            .objectType("invite_game_online_btn")
            .build()
            .submit()
    }

    internal fun userCardInviteExposeEvent(sdkUserId: String, following: Boolean) {
        UserCardInviteBtnExposeEvent.Builder()
            .action("view")
            .page(trackPage)
            .putCtx("has_follow_btn", hasFollowBtn(following))
            .putCtx("card_sdk_user_id", sdkUserId)
            .objectType("invite_game_online_btn")
            .build()
            .submit()
    }

    private fun userCardUnfollowBtnClickEvent(sdkUserId: String, following: Boolean) {
        UserCardUnfollowBtnClickEvent.Builder()
            .action("click")
            .page(trackPage)
            .putCtx("has_follow_btn", hasFollowBtn(following))
            .putCtx("card_sdk_user_id", sdkUserId)
            .objectType("not_follow_btn")
            .build()
            .submit()
    }

    internal fun userCardUnfollowBtnExposeEvent(sdkUserId: String, following: Boolean) {
        UserCardUnfollowBtnExposeEvent.Builder()
            .action("view")
            .page(trackPage)
            .putCtx("has_follow_btn", hasFollowBtn(following))
            .putCtx("card_sdk_user_id", sdkUserId)
            .objectType("not_follow_btn")
            .build()
            .submit()
    }

    /**
     * Maps the follow state to the tracking flag: true gives "0" and false gives "1".
     */
    private fun hasFollowBtn(following: Boolean): String {
        return if (following) "0" else "1"
    }

    /**
     * Carries the fixed message type and the per-send id as extras. Unlike the fail event, it also
     * tags ui_style_type.
     */
    internal fun inviteMessageSendSuccessEvent(sdkUserId: String, sendId: String, following: Boolean) {
        InviteMessageSendSuccessEvent.Builder()
            .action("messageSendSuccess")
            .page(trackPage)
            .objectType("invite_game_online_btn")
            .putCtx("ui_style_type", "horizontal_screen")
            .putCtx("has_follow_btn", hasFollowBtn(following))
            .putCtx("card_sdk_user_id", sdkUserId)
            .putExtras(
                "message_type",
                "message_invite_game_online",
            )
            .putExtras(
                "send_message_id",
                sendId,
            )
            .build()
            .submit()
    }

    /**
     * failed_reason goes into args, and the remaining fields match the success event so the two
     * can be paired by send_message_id.
     */
    internal fun inviteMessageSendFailEvent(sdkUserId: String, sendId: String, failedReason: String, following: Boolean) {
        InviteMessageSendFailEvent.Builder()
            .action("messageSendFail")
            .page(trackPage)
            .objectType("invite_game_online_btn")
            .putArgs("failed_reason", failedReason)
            .putCtx("has_follow_btn", hasFollowBtn(following))
            .putCtx("card_sdk_user_id", sdkUserId)
            .putExtras(
                "message_type",
                "message_invite_game_online",
            )
            .putExtras(
                "send_message_id",
                sendId,
            )
            .build()
            .submit()
    }
}
