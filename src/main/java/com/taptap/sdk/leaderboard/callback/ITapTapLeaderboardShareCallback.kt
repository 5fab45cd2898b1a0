/*
 * Set per session through LeaderboardInterface.setShareCallback, which also accepts null.
 */
package com.taptap.sdk.leaderboard.callback

/** The result of sharing the board's image: the local path of the image shared, or the failure. */
interface ITapTapLeaderboardShareCallback {
    fun onShareSuccess(localPath: String)
    fun onShareFailed(error: Throwable)
}
