/*
 * Models the answers that carry leaderboard scores. The server form decodes with every field
 * optional. LeaderboardScoresResponse is never serialized and requires both scores and a
 * continuation token.
 */
package com.taptap.sdk.leaderboard.data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A leaderboard; [score] is the user's score on it where the answer tells it. */
@Serializable
data class Leaderboard(val id: String, val name: String, val score: Score? = null)

/** A player's best score on a leaderboard and its rank there. */
@Serializable
data class Score(
    val rank: Long,
    @SerialName("rank_display") val rankDisplay: String,
    val score: Long,
    @SerialName("open_id") val openId: String = "",
    val name: String = ""
)

/**
 * leaderboard stays nullable but scores and the token do not, so converting from the server form
 * has to supply values for fields the server left out.
 */
data class LeaderboardScoresResponse(
    val leaderboard: Leaderboard?,
    val scores: List<Score>,
    val nextContinuationToken: String
)

/** The server's form of [LeaderboardScoresResponse]. */
@Serializable
data class ServerLeaderboardScoresResponse(
    val leaderboard: Leaderboard? = null,
    val scores: List<Score>? = null,
    @SerialName("next_continuation_token") val nextContinuationToken: String? = null
)
