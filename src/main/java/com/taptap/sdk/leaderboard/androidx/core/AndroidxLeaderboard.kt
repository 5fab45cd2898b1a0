/*
 * Carries out the leaderboard calls once LeaderboardDelegate has let them through. Score loads,
 * submissions, profile display and error reports all go to one LeaderApiViewModel that this object
 * holds in its own ViewModelStore, tied to no activity's lifecycle. Opening a board starts
 * LeaderboardDelegateActivity instead. It also keeps the game's board callbacks and the single
 * share callback for the screens to read, and it ignores the session id every method takes.
 */
package com.taptap.sdk.leaderboard.androidx.core

import android.app.Activity
import androidx.lifecycle.ViewModelStore
import com.taptap.sdk.leaderboard.androidx.delegate.LeaderboardDelegateActivity
import com.taptap.sdk.leaderboard.androidx.utils.viewModels
import com.taptap.sdk.leaderboard.androidx.viewmodel.LeaderApiViewModel
import com.taptap.sdk.leaderboard.callback.ITapTapLeaderboardResponseCallback
import com.taptap.sdk.leaderboard.callback.ITapTapLeaderboardShareCallback
import com.taptap.sdk.leaderboard.callback.TapTapLeaderboardCallback
import com.taptap.sdk.leaderboard.core.LeaderboardInterface
import com.taptap.sdk.leaderboard.data.error.LeaderboardError
import com.taptap.sdk.leaderboard.data.model.LeaderboardDialogArguments
import com.taptap.sdk.leaderboard.data.model.UserProfileDialogArguments
import com.taptap.sdk.leaderboard.data.request.LeaderboardCollection
import com.taptap.sdk.leaderboard.data.request.SubmitScoresRequest
import com.taptap.sdk.leaderboard.data.response.LeaderboardScoresResponse
import com.taptap.sdk.leaderboard.data.response.SubmitScoresResponse
import com.taptap.sdk.leaderboard.data.response.UserScoreResponse
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The leaderboard's work: the requests go through one LeaderApiViewModel, kept in this object's own
 * store, and the board opens in LeaderboardDelegateActivity.
 */
internal class AndroidxLeaderboard : LeaderboardInterface {
    /**
     * Owned by this object and never cleared in this class, so the view model lives as long as the
     * object does.
     */
    private val store = ViewModelStore()
    /**
     * Looked up through viewModels in the store above.
     */
    private val viewModel: LeaderApiViewModel by viewModels { store }
    /**
     * Copy-on-write, so callbacks can be added or removed while a screen iterates over them.
     */
    val callbacks = CopyOnWriteArrayList<TapTapLeaderboardCallback>()
    var shareCallback: ITapTapLeaderboardShareCallback? = null

    override fun loadCurrentPlayerLeaderboardScore(
        sessionId: String,
        leaderboardId: String,
        leaderboardCollection: LeaderboardCollection,
        periodToken: String?,
        callback: ITapTapLeaderboardResponseCallback<UserScoreResponse>,
    ) = viewModel.loadCurrentPlayerLeaderboardScore(leaderboardId, leaderboardCollection, periodToken, callback)

    override fun loadLeaderboardScores(
        sessionId: String,
        leaderboardId: String,
        leaderboardCollection: LeaderboardCollection,
        periodToken: String?,
        nextPageToken: String?,
        callback: ITapTapLeaderboardResponseCallback<LeaderboardScoresResponse>,
    ) = viewModel.loadLeaderboardScores(leaderboardId, leaderboardCollection, periodToken, nextPageToken, callback)

    override fun loadPlayerCenteredScores(
        sessionId: String,
        leaderboardId: String,
        leaderboardCollection: LeaderboardCollection,
        periodToken: String?,
        maxCount: Int?,
        callback: ITapTapLeaderboardResponseCallback<LeaderboardScoresResponse>,
    ) = viewModel.loadPlayerCenteredScores(leaderboardId, leaderboardCollection, periodToken, maxCount, callback)

    /**
     * The activity only launches the screen. The arguments travel in the intent that
     * LeaderboardDelegateActivity.createIntent builds.
     */
    override fun openLeaderboard(sessionId: String, activity: Activity, arguments: LeaderboardDialogArguments) =
        activity.startActivity(LeaderboardDelegateActivity.createIntent(activity, arguments))

    /**
     * A null callback is ignored, and the same callback registered twice is held twice.
     */
    override fun registerLeaderboardCallback(sessionId: String, callback: TapTapLeaderboardCallback?) {
        callback?.let { callbacks.add(it) }
    }

    /**
     * Holds one slot: a new callback replaces the old one, and null clears it.
     */
    override fun setShareCallback(sessionId: String, callback: ITapTapLeaderboardShareCallback?) {
        shareCallback = callback
    }

    /**
     * The activity is not used, and only the open id and union id reach the view model.
     */
    override fun showTapUserProfile(sessionId: String, activity: Activity, arguments: UserProfileDialogArguments) =
        viewModel.showProfile(arguments.openId, arguments.unionId)

    override fun submit(leaderboardError: LeaderboardError) = viewModel.submit(leaderboardError)

    override fun submitScores(
        sessionId: String,
        scores: List<SubmitScoresRequest.ScoreItem>,
        callback: ITapTapLeaderboardResponseCallback<SubmitScoresResponse>,
    ) = viewModel.submitScores(scores, callback)

    override fun unregisterLeaderboardCallback(sessionId: String, callback: TapTapLeaderboardCallback?) {
        // Removes one occurrence, so a callback registered twice needs two calls. A null or
        // unknown callback changes nothing.
        callbacks.remove(callback)
    }
}
