/*
 * Declares the leaderboard operations behind the public facade: three score loads, a score
 * submission, two screens shown over an Activity, and per-session callback registration. Loads and
 * the submission report to each call's typed response callback. Errors that no call owns go
 * through submit to the callbacks registered with registerLeaderboardCallback. Every method except
 * submit takes the session id as its first parameter.
 */
package com.taptap.sdk.leaderboard.core

import android.app.Activity
import com.taptap.sdk.leaderboard.callback.ITapTapLeaderboardResponseCallback
import com.taptap.sdk.leaderboard.callback.ITapTapLeaderboardShareCallback
import com.taptap.sdk.leaderboard.callback.TapTapLeaderboardCallback
import com.taptap.sdk.leaderboard.data.error.LeaderboardError
import com.taptap.sdk.leaderboard.data.model.LeaderboardDialogArguments
import com.taptap.sdk.leaderboard.data.model.UserProfileDialogArguments
import com.taptap.sdk.leaderboard.data.request.LeaderboardCollection
import com.taptap.sdk.leaderboard.data.request.SubmitScoresRequest
import com.taptap.sdk.leaderboard.data.response.LeaderboardScoresResponse
import com.taptap.sdk.leaderboard.data.response.SubmitScoresResponse
import com.taptap.sdk.leaderboard.data.response.UserScoreResponse

/** What the leaderboard does; each call carries the session id of the facade's call. */
interface LeaderboardInterface {
    /**
     * The three loads share leaderboardId, collection and an optional periodToken; they differ in
     * answer type and in their last option.
     */
    fun loadCurrentPlayerLeaderboardScore(
        sessionId: String,
        leaderboardId: String,
        leaderboardCollection: LeaderboardCollection,
        periodToken: String?,
        callback: ITapTapLeaderboardResponseCallback<UserScoreResponse>,
    )

    fun loadLeaderboardScores(
        sessionId: String,
        leaderboardId: String,
        leaderboardCollection: LeaderboardCollection,
        periodToken: String?,
        nextPageToken: String?,
        callback: ITapTapLeaderboardResponseCallback<LeaderboardScoresResponse>,
    )

    fun loadPlayerCenteredScores(
        sessionId: String,
        leaderboardId: String,
        leaderboardCollection: LeaderboardCollection,
        periodToken: String?,
        maxCount: Int?,
        callback: ITapTapLeaderboardResponseCallback<LeaderboardScoresResponse>,
    )

    /**
     * Both screens need an Activity to show over and take their settings as one arguments object.
     */
    fun openLeaderboard(sessionId: String, activity: Activity, arguments: LeaderboardDialogArguments)

    fun registerLeaderboardCallback(sessionId: String, callback: TapTapLeaderboardCallback?)

    fun setShareCallback(sessionId: String, callback: ITapTapLeaderboardShareCallback?)

    fun showTapUserProfile(sessionId: String, activity: Activity, arguments: UserProfileDialogArguments)

    /** Hands an error that no call's callback receives to the registered leaderboard callbacks. */
    fun submit(leaderboardError: LeaderboardError)

    /**
     * Several leaderboards' scores go in one call; each ScoreItem names its leaderboard and a Long
     * score, and the answer lists the user's score for each leaderboard.
     */
    fun submitScores(
        sessionId: String,
        scores: List<SubmitScoresRequest.ScoreItem>,
        callback: ITapTapLeaderboardResponseCallback<SubmitScoresResponse>,
    )

    fun unregisterLeaderboardCallback(sessionId: String, callback: TapTapLeaderboardCallback?)
}
