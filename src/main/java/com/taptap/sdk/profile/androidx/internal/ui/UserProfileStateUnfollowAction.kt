/*
 * Runs the confirmed unfollow step: when invoked, it asks the view model to unfollow the user
 * whose sdkUserId is held in state.
 */
package com.taptap.sdk.profile.androidx.internal.ui

import com.taptap.sdk.profile.androidx.internal.viewmodel.UserProfileViewModel

internal class UserProfileStateUnfollowAction(
    private val viewModel: UserProfileViewModel,
    private val state: UserProfileState
) : Function0<Unit> {
    override fun invoke() {
        viewModel.unfollow(state.sdkUserId)
    }

}
