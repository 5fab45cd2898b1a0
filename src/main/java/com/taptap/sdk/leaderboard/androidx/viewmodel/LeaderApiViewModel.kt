package com.taptap.sdk.leaderboard.androidx.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.taptap.sdk.leaderboard.BizErrorConverter
import com.taptap.sdk.leaderboard.androidx.TapTapLeaderboard
import com.taptap.sdk.leaderboard.callback.ITapTapLeaderboardResponseCallback
import com.taptap.sdk.leaderboard.data.error.LeaderboardError
import com.taptap.sdk.leaderboard.data.request.LeaderboardCollection
import com.taptap.sdk.leaderboard.data.request.SubmitScoresRequest
import com.taptap.sdk.leaderboard.data.response.LeaderboardScoresResponse
import com.taptap.sdk.leaderboard.data.response.SubmitScoresResponse
import com.taptap.sdk.leaderboard.data.response.UserScoreResponse
import com.taptap.sdk.leaderboard.repository.LeaderboardRepository
import com.taptap.sdk.profile.androidx.TapTapProfile

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class LeaderApiViewModel(private val baseUrl: String, private val repository: LeaderboardRepository) : ViewModel() {
    /**
     * With no replay, an error emitted while the collector below is not subscribed is dropped
     * rather than queued.
     */
    private val event = MutableSharedFlow<LeaderboardError>()
    init {
        viewModelScope.launch {
            event.collect {
                // The list is fetched per event, so callbacks registered after construction still
                // receive later errors.
                val callbacks = TapTapLeaderboard.getRegisteredLeaderboardCallbacks()
                for(cbk in callbacks) {
                    cbk.onLeaderboardResult(it.errorCode.clientCode, it.message)
                }
            }
        }
    }
    /**
     * Null or empty values are left out so optional parameters never reach the query, e.g.
     * ("leaderboard_id","a"), ("period_token", null) gives {leaderboard_id=a}. A repeated key
     * keeps the last non-empty value.
     */
    private fun buildQueryMap(vararg params: Pair<String, String?>): Map<String, String> {
        val map = hashMapOf<String, String>()
        params.forEach { kv ->
            if (!kv.second.isNullOrEmpty()) {
                map[kv.first] = kv.second!!
            }
        }
        return map
    }

    /**
     * load current user leaderboard score.
     * @param leaderboardId String leaderboard id on TapTap developer center.
     * @param leaderboardCollection LeaderboardCollection Leaderboard collection.
     * @param periodToken String? Time period token, result will be filtered as you asked,
     *
     * @param callback ITapTapLeaderboardResponseCallback<UserScoreResponse> The callback will deliver an
     * UserScoreResponse instance if runs well. Otherwise, you will get a cause exception.
     */
    fun loadCurrentPlayerLeaderboardScore(
        leaderboardId: String,
        leaderboardCollection: LeaderboardCollection,
        periodToken: String?,
        callback: ITapTapLeaderboardResponseCallback<UserScoreResponse>
    ) {
        // viewModelScope runs on the main dispatcher, so the callback is invoked on the main
        // thread. Work still pending when the ViewModel is cleared is cancelled.
        viewModelScope.launch {
            try {
                val params = buildQueryMap(Pair("leaderboard_id", leaderboardId), Pair("period_token", periodToken))
                val response = repository.loadCurrentPlayerLeaderboardScore(leaderboardCollection, params)
                callback.onSuccess(response)
            } catch (e: Throwable) {
                // Any failure, including one from building the query, is mapped to a client code
                // and message before reaching the callback.
                val self = BizErrorConverter.convert(e)
                callback.onFailure(self.errorCode.clientCode, self.message)
            }
        }
    }

    /**
     * Load leaderboard scores.
     * @param leaderboardId String leaderboard id on TapTap developer center.
     * @param leaderboardCollection LeaderboardCollection Leaderboard collection.
     * @param periodToken String? Time period token, result will be filtered as you asked.
     * @param nextPageToken String? Next page token
     *
     * @param callback ITapTapLeaderboardResponseCallback<LeaderboardScoresResponse> The callback will deliver an
     * LeaderboardScoresResponse instance if runs well. Otherwise, you will get a cause exception.
     */
    fun loadLeaderboardScores(
        leaderboardId: String,
        leaderboardCollection: LeaderboardCollection,
        periodToken: String?,
        nextPageToken: String?,
        callback: ITapTapLeaderboardResponseCallback<LeaderboardScoresResponse>
    ) {
        viewModelScope.launch {
            try {
                val params = buildQueryMap(
                    Pair("leaderboard_id", leaderboardId),
                    Pair("period_token", periodToken),
                    Pair("continuation_token", nextPageToken)
                )
                // Only this request is given baseUrl; the other repository calls take just the
                // collection and query.
                val response = repository.loadLeaderboardScores(baseUrl, leaderboardCollection, params)
                // Null scores and token become an empty list and "", so callers never receive
                // nulls; a null next-page token arrives as "".
                callback.onSuccess(LeaderboardScoresResponse(
                    leaderboard =  response.leaderboard,
                    scores = response.scores?: listOf(),
                    nextContinuationToken = response.nextContinuationToken?: ""
                ))
            } catch (e: Throwable) {
                val self = BizErrorConverter.convert(e)
                callback.onFailure(self.errorCode.clientCode, self.message)
            }
        }
    }

    /**
     * Load player centered scores.
     * @param leaderboardId String leaderboard id on TapTap developer center.
     * @param leaderboardCollection LeaderboardCollection Leaderboard collection.
     * @param periodToken String? Time period token, result will be filtered as you asked.
     * @param maxCount Int? How many score items you wanna get in the result.
     *
     * @param callback ITapTapLeaderboardResponseCallback<LeaderboardScoresResponse> TapTap will give back
     * LeaderboardScoresResponse instance. In case it failed, you'll see an cause exception.
     */
    fun loadPlayerCenteredScores(
        leaderboardId: String,
        leaderboardCollection: LeaderboardCollection,
        periodToken: String?,
        maxCount: Int?,
        callback: ITapTapLeaderboardResponseCallback<LeaderboardScoresResponse>
    ) {
        viewModelScope.launch {
            try {
                val params = buildQueryMap(
                    Pair("leaderboard_id", leaderboardId),
                    Pair("period_token", periodToken),
                    Pair("max_results", if (maxCount != null) "$maxCount" else null)
                )
                val response = repository.loadPlayerCenteredScores(leaderboardCollection, params)
                callback.onSuccess(LeaderboardScoresResponse(
                    leaderboard =  response.leaderboard,
                    scores = response.scores?: listOf(),
                    nextContinuationToken = response.nextContinuationToken?: ""
                ))
            } catch (e: Throwable) {
                val self = BizErrorConverter.convert(e)
                callback.onFailure(self.errorCode.clientCode, self.message)
            }
        }
    }

    /**
     * Show user's personal center page.
     * @param openId String Given user's open_id.
     * @param unionId String Givent user's union_id.
     */
    fun showProfile(openId: String, unionId: String) {
        TapTapProfile.showProfile(openId, unionId)
    }

    /**
     * Emits in its own coroutine so the caller never suspends; the init collector then passes the
     * error to every registered leaderboard callback.
     */
    fun submit(leaderboardError: LeaderboardError) {
        viewModelScope.launch {
            event.emit(leaderboardError)
        }
    }

    /**
     * Require TapTap to submit players leaderboard scores
     * @param scores List<ScoreItem>.
     * @param callback ITapTapLeaderboardResponseCallback<SubmitScoresResponse>.
     */
    fun submitScores(scores: List<SubmitScoresRequest.ScoreItem>, callback: ITapTapLeaderboardResponseCallback<SubmitScoresResponse>) {
        viewModelScope.launch {
            try {
                // The score list is passed to the repository unchanged, with no query map.
                val response = repository.submitScores(scores)
                callback.onSuccess(response)
            } catch (e: Throwable) {
                val error = BizErrorConverter.convert(e)
                callback.onFailure(error.errorCode.clientCode, error.message)
            }
        }
    }
}
