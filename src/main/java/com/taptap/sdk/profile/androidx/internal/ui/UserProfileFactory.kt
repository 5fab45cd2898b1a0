/*
 * Creates UserProfileViewModel for ViewModelProvider, wiring a new UserProfileRepository over
 * provideApiService. modelClass is not checked: every request returns a UserProfileViewModel cast
 * to T.
 */
package com.taptap.sdk.profile.androidx.internal.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.taptap.sdk.profile.androidx.internal.viewmodel.UserProfileViewModel
import com.taptap.sdk.profile.internal.network.api.provideApiService
import com.taptap.sdk.profile.internal.repo.UserProfileRepository

internal class UserProfileFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        UserProfileViewModel(UserProfileRepository(provideApiService())) as T
}
