/*
 * Decodes user-scores answers; a missing groups field becomes an empty list, but every group needs
 * a name and leaderboards.
 */
package com.taptap.sdk.leaderboard.data.response

import kotlinx.serialization.Serializable

/** The game's leaderboards in their groups, each with a user's score on it. */
@Serializable
data class LeaderboardGroupResponse(val groups: List<Group> = emptyList()) {
    @Serializable
    data class Group(val name: String, val leaderboards: List<Leaderboard>)
}
