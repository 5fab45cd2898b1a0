/*
 * Handles a tap on the chat button. It submits a click tracking event for the user card, asks the
 * view model to open a chat with the card's user, then hides the card.
 */
package com.taptap.sdk.profile.androidx.internal.ui

import android.view.View
import androidx.fragment.app.Fragment
import com.taptap.sdk.profile.androidx.internal.viewmodel.UserProfileViewModel
import com.taptap.sdk.profile.internal.track.event.DefaultTrackEvent
import com.taptap.sdk.profile.internal.ui.IUserProfileDialogFragment

internal class UserProfileStateChatClick(
    private val state: UserProfileState,
    private val viewModel: UserProfileViewModel,
    private val fragment: Fragment
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        DefaultTrackEvent.Builder("click")
                .page("user_card")
                .putCtx("has_follow_btn", "0")
                .putCtx("card_sdk_user_id", state.sdkUserId)
                .objectType("message_btn")
                .build()
                .submit()
        // Tracking is submitted before the chat request. The card is hidden only if the fragment
        // implements IUserProfileDialogFragment, because the as? cast gives null otherwise.
        viewModel.chatFriend(state.sdkUserId)
        (fragment as? IUserProfileDialogFragment)?.hide()
    }

}
