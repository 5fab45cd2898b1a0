package com.taptap.sdk.leaderboard.data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The user's score on a leaderboard; none while the user has submitted none. */
@Serializable
data class UserScoreResponse(
    val leaderboard: Leaderboard? = null,
    @SerialName("current_user_score") val currentUserScore: Score? = null
)
