/*
 * Opens the unfollow confirmation for this profile and logs the tap. Both the relation row and the
 * follow button route here, so one dialog setup serves both. The chain is UnfollowDelegate holding
 * UnfollowConfirmAction, which calls UserProfileViewModel.unfollow with the captured sdkUserId.
 * The dialog goes on the parent fragment manager, and parentFragmentManager throws if the fragment
 * is not attached.
 */
package com.taptap.sdk.profile.androidx.internal.ui

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.taptap.sdk.components.androidx.dialog.CommonDialogFragment
import com.taptap.sdk.kit.internal.utils.dp
import com.taptap.sdk.profile.androidx.internal.viewmodel.UserProfileViewModel
import com.taptap.sdk.profile.internal.track.event.DefaultTrackEvent

/**
 * The unfollow button never unfollows by itself. It opens a dialog whose delegate holds the
 * unfollow action.
 */
internal class UnfollowButtonClickListener(private val fragment: Fragment, private val state: UserProfileState, private val viewModel: UserProfileViewModel) : Function1<View, Unit> {
    /**
     * The event uses object type not_follow_btn and has_follow_btn "0" whichever row the tap came
     * from.
     */
    override fun invoke(it: View) {
        // Shown on the parent fragment manager, 300 dp wide (converted to pixels) with
        // wrap-content height. The extras pass this user id and the "user_card" page to the
        // dialog.
        CommonDialogFragment.Builder(fragment.parentFragmentManager)
            .setDelegate(UnfollowDelegate(UnfollowConfirmAction(viewModel, state)))
            .putExtras("user_follow_dialog_user_id", state.sdkUserId)
            .putExtras("user_follow_dialog_page", "user_card")
            .setWidth(300.dp.toInt())
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .build()
            .show()
        // Tracked as soon as the dialog opens, whatever the user then chooses.
        DefaultTrackEvent
            .Builder("click")
            .page("user_card")
            .putCtx("has_follow_btn", "0")
            .putCtx("card_sdk_user_id", state.sdkUserId)
            .objectType("not_follow_btn")
            .build()
            .submit()
    }
}
