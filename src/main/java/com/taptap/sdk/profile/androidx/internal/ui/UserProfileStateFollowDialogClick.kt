/*
 * Handles a tap on the unfollow button by showing a confirm dialog instead of unfollowing at once.
 * The unfollow request sits in a UserProfileStateUnfollowAction held by the dialog's
 * UnfollowDelegate.
 */
package com.taptap.sdk.profile.androidx.internal.ui

import android.view.View
import androidx.fragment.app.Fragment
import com.taptap.sdk.components.androidx.dialog.CommonDialogFragment
import com.taptap.sdk.kit.internal.utils.dp
import com.taptap.sdk.profile.androidx.internal.viewmodel.UserProfileViewModel
import com.taptap.sdk.profile.internal.track.event.DefaultTrackEvent

internal class UserProfileStateFollowDialogClick(
    private val fragment: Fragment,
    private val state: UserProfileState,
    private val viewModel: UserProfileViewModel
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // The dialog is shown on the parent fragment's manager and carries the user id and page
        // name as extras. Its width is 300 dp converted to pixels.
        CommonDialogFragment.Builder(fragment.parentFragmentManager)
                .setDelegate(UnfollowDelegate(UserProfileStateUnfollowAction(viewModel, state)))
                .putExtras("user_follow_dialog_user_id", state.sdkUserId)
                .putExtras("user_follow_dialog_page", "user_card")
                .setWidth(300.dp.toInt())
                .setHeight(-2)
                .build()
                .show()
        // This is tracked on every tap, whether or not the user later confirms the unfollow.
        DefaultTrackEvent.Builder("click")
                .page("user_card")
                .putCtx("has_follow_btn", "0")
                .putCtx("card_sdk_user_id", state.sdkUserId)
                .objectType("not_follow_btn")
                .build()
                .submit()
    }

}
