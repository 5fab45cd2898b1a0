/*
 * Wraps UserProfileViewModel.unfollow as a no-argument action bound to the sdkUserId of the
 * UserProfileState given at construction.
 */
package com.taptap.sdk.profile.androidx.internal.ui

import com.taptap.sdk.profile.androidx.internal.viewmodel.UserProfileViewModel

/**
 * Unfollows this profile's user when invoked.
 */
internal class FollowButtonUnfollowAction(private val viewModel: UserProfileViewModel, private val state: UserProfileState) : Function0<Unit> {
    override fun invoke() {
        viewModel.unfollow(state.sdkUserId)
    }
}
