/*
 * The public entry for games. Every call makes a new session id and hands it, with its arguments,
 * to a LeaderboardDelegate wrapped around one AndroidxLeaderboard, which does the work. The two
 * getters read that AndroidxLeaderboard directly, so they return whatever it holds at the time of
 * the call.
 */
package com.taptap.sdk.leaderboard.androidx

import android.app.Activity
import com.taptap.sdk.leaderboard.androidx.core.AndroidxLeaderboard
import com.taptap.sdk.leaderboard.androidx.core.LeaderboardDelegate
import com.taptap.sdk.leaderboard.callback.ITapTapLeaderboardResponseCallback
import com.taptap.sdk.leaderboard.callback.ITapTapLeaderboardShareCallback
import com.taptap.sdk.leaderboard.callback.TapTapLeaderboardCallback
import com.taptap.sdk.leaderboard.data.model.LeaderboardDialogArguments
import com.taptap.sdk.leaderboard.data.model.UserProfileDialogArguments
import com.taptap.sdk.leaderboard.data.request.SubmitScoresRequest
import com.taptap.sdk.leaderboard.data.response.SubmitScoresResponse
import com.taptap.sdk.leaderboard.utils.SessionUtils

/**
 * The leaderboard for the game: each call gets a session id and goes through LeaderboardDelegate,
 * which checks the SDK's start and the sign-in and tracks it.
 */
object TapTapLeaderboard {
    /**
     * Shared by the delegate and the getters below, so both see the same callbacks.
     */
    private val impl = AndroidxLeaderboard()
    private val sdk = LeaderboardDelegate(impl)

    /** Opens the board of [leaderboardId], for [collection] ("public" or "friends"). */
    @JvmStatic
    fun openLeaderboard(activity: Activity, leaderboardId: String, collection: String) =
        sdk.openLeaderboard(SessionUtils.generateSessionId(), activity, LeaderboardDialogArguments(leaderboardId, collection))

    @JvmStatic
    fun submitScores(
        scores: List<SubmitScoresRequest.ScoreItem>,
        callback: ITapTapLeaderboardResponseCallback<SubmitScoresResponse>
    ) = sdk.submitScores(SessionUtils.generateSessionId(), scores, callback)

    @JvmStatic
    fun registerLeaderboardCallback(callback: TapTapLeaderboardCallback) =
        sdk.registerLeaderboardCallback(SessionUtils.generateSessionId(), callback)

    @JvmStatic
    fun unregisterLeaderboardCallback(callback: TapTapLeaderboardCallback) =
        sdk.unregisterLeaderboardCallback(SessionUtils.generateSessionId(), callback)

    /** Shows the user card of the player [openId] names, as the board's page asks. */
    @JvmStatic
    fun showTapUserProfile(activity: Activity, openId: String) =
        sdk.showTapUserProfile(SessionUtils.generateSessionId(), activity, UserProfileDialogArguments(openId = openId))

    /**
     * Null until setShareCallback is called on the AndroidxLeaderboard, and no method here sets
     * it.
     */
    @JvmStatic
    fun getShareCallback(): ITapTapLeaderboardShareCallback? = impl.shareCallback

    /**
     * Returns the live list itself: later register and unregister calls show through it, while an
     * iteration sees a snapshot.
     */
    @JvmStatic
    fun getRegisteredLeaderboardCallbacks(): List<TapTapLeaderboardCallback> = impl.callbacks
}
