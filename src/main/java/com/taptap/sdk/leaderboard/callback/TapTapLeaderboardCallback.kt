/*
 * Registered and unregistered per session; LeaderboardInterface.submit feeds it errors.
 */
package com.taptap.sdk.leaderboard.callback

/** Hears the leaderboard's results that no call's own callback receives, e.g. 500102 when not signed in. */
interface TapTapLeaderboardCallback {
    fun onLeaderboardResult(code: Int, message: String)
}
