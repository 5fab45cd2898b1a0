/*
 * Supplies ViewModelProvider.Factory instances on demand, each call building a new
 * LeaderboardFactory from the sdkOptions read at that moment.
 */
package com.taptap.sdk.leaderboard.androidx.dialog

import androidx.lifecycle.ViewModelProvider
import com.taptap.sdk.leaderboard.LeaderboardInitializeTask
import com.taptap.sdk.leaderboard.androidx.LeaderboardFactory

internal object LeaderboardViewModelFactory : (() -> ViewModelProvider.Factory) {
    override fun invoke(): ViewModelProvider.Factory {
        return LeaderboardFactory(
            LeaderboardInitializeTask.sdkOptions
        )
    }
}
