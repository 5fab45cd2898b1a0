/*
 * Handles the invite button of a friend's relation row. It records a click event tagged
 * invite_game_online_btn with has_follow_btn "0", asks the view model to invite this profile's
 * sdkUserId, and then closes the card.
 */
package com.taptap.sdk.profile.androidx.internal.ui

import android.view.View
import androidx.fragment.app.Fragment
import com.taptap.sdk.profile.androidx.internal.viewmodel.UserProfileViewModel
import com.taptap.sdk.profile.internal.track.event.DefaultTrackEvent
import com.taptap.sdk.profile.internal.ui.IUserProfileDialogFragment

/**
 * The click is tracked before the invite is requested and the profile dialog is hidden.
 */
internal class InviteButtonClickListener(private val state: UserProfileState, private val viewModel: UserProfileViewModel, private val fragment: Fragment) : Function1<View, Unit> {
    override fun invoke(it: View) {
        // The event is built and submitted before inviteGame is called, so it is logged whatever
        // that call then does.
        DefaultTrackEvent
            .Builder("click")
            .page("user_card")
            .putCtx("has_follow_btn", "0")
            .putCtx("card_sdk_user_id", state.sdkUserId)
            .objectType("invite_game_online_btn")
            .build()
            .submit()
        // hide() runs only when the fragment implements IUserProfileDialogFragment. Otherwise the
        // card stays open.
        viewModel.inviteGame(state.sdkUserId)
        (fragment as? IUserProfileDialogFragment)?.hide()
    }
}
