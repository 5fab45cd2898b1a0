/*
 * Supplies the leaderboard filter dialog's ViewModelProvider.Factory as a function value, building
 * a LeaderboardFactory from the SDK options current at each call.
 */
package com.taptap.sdk.leaderboard.androidx.dialog

import androidx.lifecycle.ViewModelProvider

import com.taptap.sdk.leaderboard.LeaderboardInitializeTask
import com.taptap.sdk.leaderboard.androidx.LeaderboardFactory

internal object LeaderboardFilterViewModelFactoryProvider :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        LeaderboardFactory(LeaderboardInitializeTask.sdkOptions)
}
