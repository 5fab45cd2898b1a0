/*
 * Generic over T, the answer type, e.g. UserScoreResponse for the player's own score.
 */
package com.taptap.sdk.leaderboard.callback

/** The answer of one leaderboard request, or its client error code (see ErrorCode) and message. */
interface ITapTapLeaderboardResponseCallback<T> {
    fun onSuccess(data: T)
    fun onFailure(code: Int, message: String)
}
