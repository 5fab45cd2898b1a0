/*
 * Handles a tap on the follow row, choosing one of three actions from UserProfileState's flags and
 * the FollowButton model captured at bind time.
 */
package com.taptap.sdk.profile.androidx.internal.ui

import android.view.View
import androidx.fragment.app.Fragment
import com.taptap.sdk.profile.androidx.internal.viewmodel.UserProfileViewModel
import com.taptap.sdk.profile.internal.track.event.DefaultTrackEvent
import com.taptap.sdk.profile.internal.ui.IUserProfileDialogFragment

/**
 * The follow button's click: a close button hides the card, a followed user is unfollowed
 * through the dialog, any other is followed.
 */
internal class FollowButtonClickListener(
    private val followBtn: UserProfileState.FollowButton,
    private val state: UserProfileState,
    private val fragment: Fragment,
    private val viewModel: UserProfileViewModel,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when {
            // The close case is checked first, so a deleted or own card that is also followed only
            // hides. hide() is skipped when the fragment is not an IUserProfileDialogFragment.
            state.isDeleted || state.isDeactivated || state.isSelf -> (fragment as? IUserProfileDialogFragment)?.hide()
            // This delegates to UnfollowButtonClickListener, which only opens the confirm dialog
            // and tracks its own click event.
            followBtn.isFollowing -> UnfollowButtonClickListener(fragment, state, viewModel).invoke(view)
            else -> {
                DefaultTrackEvent.Builder("click")
                    .page("user_card")
                    .putCtx("has_follow_btn", "1")
                    .putCtx("card_sdk_user_id", state.sdkUserId)
                    .objectType("follow_btn")
                    .build()
                    .submit()
                viewModel.follow(state.sdkUserId)
            }
        }
    }
}
