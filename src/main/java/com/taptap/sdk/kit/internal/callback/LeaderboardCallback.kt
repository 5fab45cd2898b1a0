/*
 * Receives a leaderboard's new rank; rank and its display text may be null.
 */
package com.taptap.sdk.kit.internal.callback

/** A leaderboard's rank of the user changed. */
interface LeaderboardCallback {
    fun onLeaderboardChange(id: String, name: String, rank: Long?, rankDisplay: String?)
}
