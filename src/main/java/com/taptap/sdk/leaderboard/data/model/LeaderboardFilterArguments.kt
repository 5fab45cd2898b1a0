/*
 * Pairs a leaderboard id with an SDK user id for serialization, encoded under the snake_case keys
 * leaderboard_id and sdk_user_id.
 */
package com.taptap.sdk.leaderboard.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LeaderboardFilterArguments(
    @SerialName("leaderboard_id")
    val leaderboardId: String,
    @SerialName("sdk_user_id")
    val sdkUserId: String
)
