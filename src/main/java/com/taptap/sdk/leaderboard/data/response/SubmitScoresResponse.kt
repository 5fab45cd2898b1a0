package com.taptap.sdk.leaderboard.data.response

import kotlinx.serialization.Serializable

/** The user's score on each leaderboard submitted to, after the submission. */
@Serializable
data class SubmitScoresResponse(val scores: List<UserScoreResponse> = emptyList())
