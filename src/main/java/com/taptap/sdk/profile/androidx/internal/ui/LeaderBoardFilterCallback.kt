/*
 * Forwards each leaderboard filter change to UserProfileViewModel.onLeaderboardChange unchanged,
 * passing a null rank or rankDisplay through as it is.
 */
package com.taptap.sdk.profile.androidx.internal.ui

import com.taptap.sdk.kit.internal.callback.LeaderboardCallback
import com.taptap.sdk.profile.androidx.internal.viewmodel.UserProfileViewModel

/**
 * The leaderboard picked in the filter becomes the card's leaderboard row.
 */
internal class LeaderBoardFilterCallback(private val viewModel: UserProfileViewModel) : LeaderboardCallback {
    override fun onLeaderboardChange(id: String, name: String, rank: Long?, rankDisplay: String?) {
        viewModel.onLeaderboardChange(id, name, rank, rankDisplay)
    }
}
