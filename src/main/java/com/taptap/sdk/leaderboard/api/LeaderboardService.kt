/*
 * Lets another module open the leaderboard picker inside its own Fragment and hear the choice
 * through a LeaderboardCallback.
 */
package com.taptap.sdk.leaderboard.api

import androidx.fragment.app.Fragment
import com.taptap.sdk.kit.internal.callback.LeaderboardCallback
import com.taptap.sdk.servicemanager.ServiceManager

/** Lets another module (the user card) have the user pick one of the game's leaderboards. */
interface LeaderboardService : ServiceManager.Service {
    fun showLeaderboard(fragment: Fragment, leaderboardId: String, userId: String, callback: LeaderboardCallback)
}
