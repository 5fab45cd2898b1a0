/*
 * Each constant's label is its lowercase text, e.g. FRIENDS has friends.
 */
package com.taptap.sdk.leaderboard.data.request

/** Whose scores a leaderboard shows: every player's or the friends'. */
enum class LeaderboardCollection(val label: String) {
    PUBLIC("public"),
    FRIENDS("friends")
}
