/*
 * Binds the relation action row on a user card and reports analytics for it. bind wires three
 * containers: invite game, chat and unfollow. A tapped action calls the view model with the card's
 * sdkUserId and submits a click event on page user_card. Unfollow first opens a confirmation
 * dialog, and the dialog's delegate makes the actual view model call. onExposure submits view
 * events for the same buttons. It skips the chat event under the same TapRelationLite check that
 * hides chat in bind.
 */
package com.taptap.sdk.profile.support.internal.adapter.items

import android.view.ViewGroup
import com.taptap.sdk.components.support.dialog.CommonDialogFragment
import com.taptap.sdk.initializer.api.check.TapSdkChecker
import com.taptap.sdk.kit.internal.extensions.gone
import com.taptap.sdk.kit.internal.extensions.setDebounceClickListener
import com.taptap.sdk.kit.internal.utils.getDp
import com.taptap.sdk.profile.internal.track.event.DefaultTrackEvent
import com.taptap.sdk.profile.support.R
import com.taptap.sdk.profile.support.internal.adapter.CustomViewHolder
import com.taptap.sdk.profile.support.internal.adapter.RelationViewHolder
import com.taptap.sdk.profile.support.internal.ui.UnfollowDelegate
import com.taptap.sdk.profile.support.internal.ui.UserProfileFragment
import com.taptap.sdk.profile.support.internal.ui.UserProfileState
import com.taptap.sdk.profile.support.internal.viewmodel.SimpleUserProfileViewModel

internal data class RelationItem(
    private val state: UserProfileState,
    private val viewModel: SimpleUserProfileViewModel,
    private val fragment: UserProfileFragment,
) : UserProfileItem {
    override fun getViewType(): Int = 6

    /**
     * viewModel.unfollow runs only inside the UnfollowDelegate callback, so nothing changes until
     * the dialog invokes it. The click event is submitted as soon as the dialog is shown, whatever
     * the user then chooses.
     */
    private fun unfollow() {
        val fragmentManager = fragment.fragmentManager
        CommonDialogFragment.Builder(fragmentManager)
            .setDelegate(
                UnfollowDelegate({
                    viewModel.unfollow(state.sdkUserId)
                }),
            )
            .putExtras("user_follow_dialog_user_id", state.sdkUserId)
            .putExtras("user_follow_dialog_page", "user_card")
            .setWidth(getDp(300).toInt())
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .build()
            .show()

        DefaultTrackEvent.Builder("click")
            .page("user_card")
            .putCtx("has_follow_btn", "0")
            .putCtx("card_sdk_user_id", state.sdkUserId)
            .objectType("not_follow_btn")
            .build()
            .submit()
    }

    override fun bind(holder: CustomViewHolder) {
        if (holder !is RelationViewHolder) return
        val itemRelationInviteGame = holder.itemView.findViewById<ViewGroup>(R.id.profile_invite_container)
        val itemRelationChat = holder.itemView.findViewById<ViewGroup>(R.id.profile_chat_container)
        val itemRelationUnfollow = holder.itemView.findViewById<ViewGroup>(R.id.profile_unfollow_container)

        // When the module check passes, the chat container is hidden. The listener below is still
        // attached to it. onExposure uses the same check to leave out the chat view event.
        if (TapSdkChecker.checkModule("TapRelationLite")) {
            itemRelationChat.gone()
        }
        itemRelationInviteGame.setDebounceClickListener {
            viewModel.inviteGame(state.sdkUserId)
            // fragment.hide() is called right after the invite request and before the click event
            // is submitted.
            fragment.hide()

            DefaultTrackEvent.Builder("click")
                .page("user_card")
                .putCtx("has_follow_btn", "0")
                .putCtx("card_sdk_user_id", state.sdkUserId)
                .objectType("invite_game_online_btn")
                .build()
                .submit()
        }
        itemRelationChat.setDebounceClickListener {
            DefaultTrackEvent.Builder("click")
                .page("user_card")
                .putCtx("has_follow_btn", "0")
                .putCtx("card_sdk_user_id", state.sdkUserId)
                .objectType("message_btn")
                .build()
                .submit()

            // Here the click event is submitted before the chat request, the reverse of the invite
            // order.
            viewModel.chatFriend(state.sdkUserId)
        }
        itemRelationUnfollow.setDebounceClickListener {
            unfollow()
        }
    }

    /**
     * Every event carries has_follow_btn 0 and the card's sdkUserId, matching the click events.
     * With TapRelationLite present only two view events are sent; otherwise three are sent.
     */
    override fun onExposure() {
        if (!TapSdkChecker.checkModule("TapRelationLite")) {
            DefaultTrackEvent.Builder("view")
                .page("user_card")
                .putCtx("has_follow_btn", "0")
                .putCtx("card_sdk_user_id", state.sdkUserId)
                .objectType("message_btn")
                .build()
                .submit()
        }
        DefaultTrackEvent.Builder("view")
            .page("user_card")
            .putCtx("has_follow_btn", "0")
            .putCtx("card_sdk_user_id", state.sdkUserId)
            .objectType("invite_game_online_btn")
            .build()
            .submit()

        DefaultTrackEvent.Builder("view")
            .page("user_card")
            .putCtx("has_follow_btn", "0")
            .putCtx("card_sdk_user_id", state.sdkUserId)
            .objectType("not_follow_btn")
            .build()
            .submit()
    }
}
