/*
 * Holds a leaderboard id and a collection string as one kotlinx-serializable value.
 */
package com.taptap.sdk.leaderboard.data.model

import kotlinx.serialization.Serializable

@Serializable
data class LeaderboardDialogArguments(
    val leaderboardId: String,
    val collection: String
)
