/*
 * Turns leaderboard operations into LeaderboardApi calls and picks endpoint paths by
 * LeaderboardCollection. The web page URL is built from InitializerService's configured base.
 * Score queries pass the caller's query map through unchanged. Each suspend method makes one API
 * call and returns its response as is. Nothing is caught here, so exceptions from the API reach
 * the caller.
 */
package com.taptap.sdk.leaderboard.repository

import android.net.Uri
import com.taptap.sdk.initializer.api.service.InitializerService
import com.taptap.sdk.leaderboard.data.request.LeaderboardCollection
import com.taptap.sdk.leaderboard.data.request.SubmitScoresRequest
import com.taptap.sdk.leaderboard.data.response.LeaderboardGroupResponse
import com.taptap.sdk.leaderboard.data.response.ServerLeaderboardScoresResponse
import com.taptap.sdk.leaderboard.data.response.SubmitScoresResponse
import com.taptap.sdk.leaderboard.data.response.UserScoreResponse
import com.taptap.sdk.leaderboard.service.LeaderboardApi

class LeaderboardRepository(
    private val apiService: LeaderboardApi,
    private val initializerService: InitializerService
) {

    /**
     * A null or blank base returns about:blank instead of a real URL. Otherwise a base of X
     * becomes X?leaderboard_id=ID&collection=C, with Uri encoding both values.
     */
    fun getLeaderboardUrl(leaderboardId: String, collection: String): String {
        return initializerService.getLeaderboardUrl().let { baseUrl ->
            if (baseUrl.isNullOrBlank()) "about:blank" else Uri.parse(baseUrl).buildUpon()
                .appendQueryParameter(
                    "leaderboard_id", leaderboardId
                ).appendQueryParameter("collection", collection).build().toString()
        }
    }

    /**
     * The user id is sent as the only query parameter, sdk_user_id.
     */
    suspend fun getUserScores(sdkUserId: String): LeaderboardGroupResponse {
        val params = HashMap<String, String>()
        params["sdk_user_id"] = sdkUserId
        return apiService.getUserScores(params)
    }

    suspend fun loadCurrentPlayerLeaderboardScore(
        collection: LeaderboardCollection,
        queryMap: Map<String, String>
    ): UserScoreResponse {
        // Only a relative path segment is chosen here; LeaderboardApi receives it together with
        // the untouched query map.
        val subUrl = when (collection) {
            LeaderboardCollection.PUBLIC -> "my-top-score"
            LeaderboardCollection.FRIENDS -> "my-friend-score"
        }
        return apiService.loadCurrentPlayerLeaderboardScore(subUrl, queryMap)
    }

    suspend fun loadLeaderboardScores(
        baseUrl: String,
        collection: LeaderboardCollection,
        queryMap: Map<String, String>
    ): ServerLeaderboardScoresResponse {
        val leaderboardSubUrl = when (collection) {
            LeaderboardCollection.PUBLIC -> "/leaderboard/v1/top-scores"
            LeaderboardCollection.FRIENDS -> "/leaderboard/v1/friend-scores"
        }
        // Unlike the other loads, the full URL is built here by plain concatenation. A baseUrl
        // ending in a slash would therefore give a double slash before leaderboard.
        return apiService.loadLeaderboardScores(baseUrl + leaderboardSubUrl, queryMap)
    }

    suspend fun loadPlayerCenteredScores(
        collection: LeaderboardCollection,
        queryMap: Map<String, String>
    ): ServerLeaderboardScoresResponse {
        // Picks the user-centered variant of the public or friends ranking.
        val subUrl = when (collection) {
            LeaderboardCollection.PUBLIC -> "user-centered-top-scores"
            LeaderboardCollection.FRIENDS -> "user-centered-friend-scores"
        }
        return apiService.loadPlayerCenteredScores(subUrl, queryMap)
    }

    suspend fun submitScores(scores: List<SubmitScoresRequest.ScoreItem>): SubmitScoresResponse {
        // Wraps the score list in a single request body, so all items go in one call.
        val request = SubmitScoresRequest(scores)
        return apiService.submitScores(request)
    }
}
