/*
 * Retrofit endpoints of the leaderboard server, all suspend functions that must be called from a
 * coroutine; QueryMap entries become query parameters.
 */
package com.taptap.sdk.leaderboard.service

import com.taptap.sdk.leaderboard.data.request.SubmitScoresRequest
import com.taptap.sdk.leaderboard.data.response.LeaderboardGroupResponse
import com.taptap.sdk.leaderboard.data.response.ServerLeaderboardScoresResponse
import com.taptap.sdk.leaderboard.data.response.SubmitScoresResponse
import com.taptap.sdk.leaderboard.data.response.UserScoreResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface LeaderboardApi {
    @GET("/leaderboard/v1/user-scores")
    suspend fun getUserScores(@QueryMap params: Map<String, String>): LeaderboardGroupResponse

    @GET("/leaderboard/v1/{subUrl}")
    suspend fun loadCurrentPlayerLeaderboardScore(
        @Path("subUrl") subUrl: String,
        @QueryMap params: Map<String, String>
    ): UserScoreResponse

    @GET
    suspend fun loadLeaderboardScores(@Url url: String, @QueryMap params: Map<String, String>): ServerLeaderboardScoresResponse

    @GET("/leaderboard/v1/{subUrl}")
    suspend fun loadPlayerCenteredScores(
        @Path("subUrl") subUrl: String,
        @QueryMap params: Map<String, String>
    ): ServerLeaderboardScoresResponse

    /**
     * The request body goes out as scores, with leaderboard_id and score for each item.
     */
    @POST("/leaderboard/v1/submit-scores")
    suspend fun submitScores(@Body request: SubmitScoresRequest): SubmitScoresResponse
}
