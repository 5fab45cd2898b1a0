/*
 * Pairs an ErrorCode with its message, for LeaderboardInterface.submit to pass on.
 */
package com.taptap.sdk.leaderboard.data.error

data class LeaderboardError(val errorCode: ErrorCode, val message: String)
