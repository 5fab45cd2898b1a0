/*
 * Serializes as scores, a list of items that each carry leaderboard_id and a Long score.
 */
package com.taptap.sdk.leaderboard.data.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubmitScoresRequest(val scores: List<ScoreItem>) {
    @Serializable
    data class ScoreItem(
        @SerialName("leaderboard_id") val leaderboardId: String,
        val score: Long
    )
}
