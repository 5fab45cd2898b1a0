/*
 * Builds the leaderboard view models for a ViewModelProvider. Each one gets a new repository made
 * from an API service for the base URL and the registered initializer service.
 */
package com.taptap.sdk.leaderboard.androidx

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.initializer.api.service.InitializerService
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.leaderboard.androidx.utils.NetworkUtils
import com.taptap.sdk.leaderboard.androidx.viewmodel.LeaderApiViewModel
import com.taptap.sdk.leaderboard.androidx.viewmodel.LeaderboardViewModel
import com.taptap.sdk.leaderboard.repository.LeaderboardRepository
import com.taptap.sdk.servicemanager.ServiceManager

/** Makes the leaderboard's view models, with a repository on the servers of [sdkOptions]' region. */
class LeaderboardFactory(private val sdkOptions: TapTapSdkOptions) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val baseUrl = NetworkUtils.getBaseUrl(TapTapKit.isRND(), sdkOptions)
        val repository = LeaderboardRepository(
            NetworkUtils.provideApiService(baseUrl, sdkOptions),
            ServiceManager.getService(InitializerService::class.java)!!
        )
        // Any class other than LeaderboardViewModel gets a LeaderApiViewModel, which also takes
        // the base URL. Asking for a third type fails on the unchecked cast at the caller.
        return when (modelClass) {
            LeaderboardViewModel::class.java -> LeaderboardViewModel(repository)
            else -> LeaderApiViewModel(baseUrl, repository)
        } as T
    }
}
