/*
 * Calls UserProfileViewModel.unfollow with the sdkUserId of the UserProfileState captured at
 * construction. Its body is the same as FollowButtonUnfollowAction.
 */
package com.taptap.sdk.profile.androidx.internal.ui

import com.taptap.sdk.profile.androidx.internal.viewmodel.UserProfileViewModel

/**
 * Handed to UnfollowDelegate, so the unfollow runs from the dialog and never directly from the
 * button click.
 */
internal class UnfollowConfirmAction(private val viewModel: UserProfileViewModel, private val state: UserProfileState) : Function0<Unit> {
    override fun invoke() {
        viewModel.unfollow(state.sdkUserId)
    }
}
