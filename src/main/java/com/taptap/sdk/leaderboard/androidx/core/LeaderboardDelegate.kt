/*
 * Wraps an existing LeaderboardInterface so that each leaderboard call is gated and tracked before
 * it reaches the wrapped implementation. Each overridden method first calls
 * TapSdkChecker.checkInitialize() and returns silently when it fails. It then emits "start" and
 * "fail" or "success" DefaultTrackEvents around the forwarded call, with the two steps in one
 * order for openLeaderboard and the other for the rest. The methods that touch player data also
 * require LoginUtils.isLogin(); when that is false they report NOT_LOGIN through sdk.submit
 * instead of through the caller's callback. Asynchronous calls get an anonymous callback that
 * records the outcome before passing it on unchanged.
 */
package com.taptap.sdk.leaderboard.androidx.core

import android.app.Activity
import com.taptap.sdk.initializer.api.check.TapSdkChecker
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.leaderboard.androidx.utils.LoginUtils
import com.taptap.sdk.leaderboard.callback.ITapTapLeaderboardResponseCallback
import com.taptap.sdk.leaderboard.callback.ITapTapLeaderboardShareCallback
import com.taptap.sdk.leaderboard.callback.TapTapLeaderboardCallback
import com.taptap.sdk.leaderboard.callback.TapTapLeaderboardResponseCallback
import com.taptap.sdk.leaderboard.core.LeaderboardInterface
import com.taptap.sdk.leaderboard.data.error.ErrorCode
import com.taptap.sdk.leaderboard.data.error.LeaderboardError
import com.taptap.sdk.leaderboard.data.model.LeaderboardDialogArguments
import com.taptap.sdk.leaderboard.data.model.UserProfileDialogArguments
import com.taptap.sdk.leaderboard.data.request.LeaderboardCollection
import com.taptap.sdk.leaderboard.data.request.SubmitScoresRequest
import com.taptap.sdk.leaderboard.data.response.LeaderboardScoresResponse
import com.taptap.sdk.leaderboard.data.response.SubmitScoresResponse
import com.taptap.sdk.leaderboard.data.response.UserScoreResponse
import com.taptap.sdk.leaderboard.event.DefaultTrackEvent
import kotlinx.serialization.serializer

/**
 * Kotlin's `by sdk` delegation sends any interface member not overridden here straight to sdk
 * without checks or tracking. The same sdk instance both does the work and receives the NOT_LOGIN
 * errors raised by this class.
 */
class LeaderboardDelegate(
    val sdk: LeaderboardInterface,
) : LeaderboardInterface by sdk {

    /**
     * Event sequence: start, then either fail (not logged in or remote failure) or success. On the
     * two early returns the caller's callback is never invoked, so a caller waiting on it gets no
     * answer.
     */
    override fun loadCurrentPlayerLeaderboardScore(
        sessionId: String,
        leaderboardId: String,
        leaderboardCollection: LeaderboardCollection,
        periodToken: String?,
        callback: ITapTapLeaderboardResponseCallback<UserScoreResponse>,
    ) {
        // An uninitialized SDK ends the call here with no tracking event and no error, so nothing
        // records the attempt.
        if (!TapSdkChecker.checkInitialize()) {
            return
        }

        // The start event goes out before the login check, so every initialized call leaves a
        // start record even if it then fails. periodToken may be null and is passed to putArgs as
        // is.
        DefaultTrackEvent.Builder("start")
            .putArgs("func_name", "loadCurrentPlayerLeaderboardScore")
            .putArgs("session_id", sessionId)
            .putArgs("leaderboard_id", leaderboardId)
            .putArgs("leaderboard_collection", leaderboardCollection.label)
            .putArgs("period_token", periodToken)
            .build()
            .submit()

        //检查是否登陆
        if (!LoginUtils.isLogin()) {
            // The fail event repeats the start arguments and adds error_code, the NOT_LOGIN client
            // code converted to a string, plus the fixed message.
            DefaultTrackEvent.Builder("fail")
                .putArgs("func_name", "loadCurrentPlayerLeaderboardScore")
                .putArgs("session_id", sessionId)
                .putArgs("leaderboard_id", leaderboardId)
                .putArgs("leaderboard_collection", leaderboardCollection.label)
                .putArgs("period_token", periodToken)
                .putArgs("error_code", ErrorCode.NOT_LOGIN.clientCode.toString())
                .putArgs("error_msg", "用户未登录")
                .build()
                .submit()

            // The login error goes to sdk.submit, not to callback.onFailure, so the caller learns
            // about it only through whatever channel submit feeds.
            sdk.submit(LeaderboardError(ErrorCode.NOT_LOGIN, "用户未登录"))
            return
        }

        // The caller's callback is wrapped rather than passed on, so that the outcome event can be
        // emitted with the same arguments captured from this call.
        sdk.loadCurrentPlayerLeaderboardScore(
            sessionId,
            leaderboardId,
            leaderboardCollection,
            periodToken,
            object : TapTapLeaderboardResponseCallback<UserScoreResponse>() {
                // Runs when the wrapped sdk reports success; the success event is submitted first,
                // then data is handed to the caller unchanged.
                override fun onSuccess(data: UserScoreResponse) {
                    DefaultTrackEvent.Builder("success")
                        .putArgs("func_name", "loadCurrentPlayerLeaderboardScore")
                        .putArgs("session_id", sessionId)
                        .putArgs("leaderboard_id", leaderboardId)
                        .putArgs("leaderboard_collection", leaderboardCollection.label)
                        .putArgs("period_token", periodToken)
                        .build()
                        .submit()
                    callback.onSuccess(data)
                }

                // The numeric code becomes a string in the event. For example, code 500 with
                // message "timeout" is recorded as error_code "500" and then forwarded as (500,
                // "timeout").
                override fun onFailure(code: Int, message: String) {
                    DefaultTrackEvent.Builder("fail")
                        .putArgs("func_name", "loadCurrentPlayerLeaderboardScore")
                        .putArgs("session_id", sessionId)
                        .putArgs("leaderboard_id", leaderboardId)
                        .putArgs("leaderboard_collection", leaderboardCollection.label)
                        .putArgs("period_token", periodToken)
                        .putArgs("error_code", code.toString())
                        .putArgs("error_msg", message)
                        .build()
                        .submit()
                    callback.onFailure(code, message)
                }
            }
        )
    }

    /**
     * Follows the same gate, track and forward sequence as loadCurrentPlayerLeaderboardScore. The
     * one addition is nextPageToken, recorded as next_page in all three events and forwarded to
     * sdk.
     */
    override fun loadLeaderboardScores(
        sessionId: String,
        leaderboardId: String,
        leaderboardCollection: LeaderboardCollection,
        periodToken: String?,
        nextPageToken: String?,
        callback: ITapTapLeaderboardResponseCallback<LeaderboardScoresResponse>,
    ) {
        // Returns with no event or callback when the SDK is not initialized.
        if (!TapSdkChecker.checkInitialize()) {
            return
        }
        DefaultTrackEvent.Builder("start")
            .putArgs("func_name", "loadLeaderboardScores")
            .putArgs("session_id", sessionId)
            .putArgs("leaderboard_id", leaderboardId)
            .putArgs("leaderboard_collection", leaderboardCollection.label)
            .putArgs("next_page", nextPageToken)
            .putArgs("period_token", periodToken)
            .build()
            .submit()

        //检查是否登陆
        if (!LoginUtils.isLogin()) {
            // The not-logged-in fail event carries next_page alongside the other arguments so it
            // can be matched with the start event.
            DefaultTrackEvent.Builder("fail")
                .putArgs("func_name", "loadLeaderboardScores")
                .putArgs("session_id", sessionId)
                .putArgs("leaderboard_id", leaderboardId)
                .putArgs("leaderboard_collection", leaderboardCollection.label)
                .putArgs("next_page", nextPageToken)
                .putArgs("period_token", periodToken)
                .putArgs("error_code", ErrorCode.NOT_LOGIN.clientCode.toString())
                .putArgs("error_msg", "用户未登录")
                .build()
                .submit()
            // The error is routed to sdk.submit and the caller's callback stays untouched.
            sdk.submit(LeaderboardError(ErrorCode.NOT_LOGIN, "用户未登录"))
            return
        }
        sdk.loadLeaderboardScores(
            sessionId,
            leaderboardId,
            leaderboardCollection,
            periodToken,
            nextPageToken,
            object : TapTapLeaderboardResponseCallback<LeaderboardScoresResponse>() {
                // The success event is emitted before data reaches the caller.
                override fun onSuccess(data: LeaderboardScoresResponse) {
                    DefaultTrackEvent.Builder("success")
                        .putArgs("func_name", "loadLeaderboardScores")
                        .putArgs("session_id", sessionId)
                        .putArgs("leaderboard_id", leaderboardId)
                        .putArgs("leaderboard_collection", leaderboardCollection.label)
                        .putArgs("next_page", nextPageToken)
                        .putArgs("period_token", periodToken)
                        .build()
                        .submit()
                    callback.onSuccess(data)
                }

                // Records the failure code and message, then forwards them as received.
                override fun onFailure(code: Int, message: String) {
                    DefaultTrackEvent.Builder("fail")
                        .putArgs("func_name", "loadLeaderboardScores")
                        .putArgs("session_id", sessionId)
                        .putArgs("leaderboard_id", leaderboardId)
                        .putArgs("leaderboard_collection", leaderboardCollection.label)
                        .putArgs("next_page", nextPageToken)
                        .putArgs("period_token", periodToken)
                        .putArgs("error_code", code.toString())
                        .putArgs("error_msg", message)
                        .build()
                        .submit()
                    callback.onFailure(code, message)
                }
            }
        )
    }

    /**
     * maxCount is forwarded to sdk but appears in none of the three tracking events, so the events
     * cannot tell calls with different counts apart.
     */
    override fun loadPlayerCenteredScores(
        sessionId: String,
        leaderboardId: String,
        leaderboardCollection: LeaderboardCollection,
        periodToken: String?,
        maxCount: Int?,
        callback: ITapTapLeaderboardResponseCallback<LeaderboardScoresResponse>,
    ) {
        // Returns with no event or callback when the SDK is not initialized.
        if (!TapSdkChecker.checkInitialize()) {
            return
        }
        DefaultTrackEvent.Builder("start")
            .putArgs("func_name", "loadPlayerCenteredScores")
            .putArgs("session_id", sessionId)
            .putArgs("leaderboard_id", leaderboardId)
            .putArgs("leaderboard_collection", leaderboardCollection.label)
            .putArgs("period_token", periodToken)
            .build()
            .submit()

        //检查是否登陆
        if (!LoginUtils.isLogin()) {
            // Not-logged-in path. It emits a fail event with the NOT_LOGIN client code and then
            // reports through sdk.submit.
            DefaultTrackEvent.Builder("fail")
                .putArgs("func_name", "loadPlayerCenteredScores")
                .putArgs("session_id", sessionId)
                .putArgs("leaderboard_id", leaderboardId)
                .putArgs("leaderboard_collection", leaderboardCollection.label)
                .putArgs("period_token", periodToken)
                .putArgs("error_code", ErrorCode.NOT_LOGIN.clientCode.toString())
                .putArgs("error_msg", "用户未登录")
                .build()
                .submit()
            sdk.submit(LeaderboardError(ErrorCode.NOT_LOGIN, "用户未登录"))
            return
        }

        // A null maxCount is passed through untouched; this method applies no default.
        sdk.loadPlayerCenteredScores(
            sessionId,
            leaderboardId,
            leaderboardCollection,
            periodToken,
            maxCount,
            object : TapTapLeaderboardResponseCallback<LeaderboardScoresResponse>() {
                override fun onSuccess(data: LeaderboardScoresResponse) {
                    DefaultTrackEvent.Builder("success")
                        .putArgs("func_name", "loadPlayerCenteredScores")
                        .putArgs("session_id", sessionId)
                        .putArgs("leaderboard_id", leaderboardId)
                        .putArgs("leaderboard_collection", leaderboardCollection.label)
                        .putArgs("period_token", periodToken)
                        .build()
                        .submit()
                    callback.onSuccess(data)
                }

                override fun onFailure(code: Int, message: String) {
                    DefaultTrackEvent.Builder("fail")
                        .putArgs("func_name", "loadPlayerCenteredScores")
                        .putArgs("session_id", sessionId)
                        .putArgs("leaderboard_id", leaderboardId)
                        .putArgs("leaderboard_collection", leaderboardCollection.label)
                        .putArgs("period_token", periodToken)
                        .putArgs("error_code", code.toString())
                        .putArgs("error_msg", message)
                        .build()
                        .submit()
                    callback.onFailure(code, message)
                }
            }
        )
    }

    /**
     * The event order differs from the load methods: the login check runs before any start event.
     * A logged-out call therefore produces only a fail event, with no start and no error_code,
     * only error_msg.
     */
    override fun openLeaderboard(
        sessionId: String,
        activity: Activity,
        arguments: LeaderboardDialogArguments
    ) {
        // Returns with no event when the SDK is not initialized.
        if (!TapSdkChecker.checkInitialize()) {
            return
        }

        // 检查是否登录
        if (!LoginUtils.isLogin()) {
            // arguments.collection is recorded directly, while the load methods record a
            // LeaderboardCollection's label.
            DefaultTrackEvent.Builder("fail")
                .putArgs("func_name", "openLeaderboard")
                .putArgs("session_id", sessionId)
                .putArgs("leaderboard_id", arguments.leaderboardId)
                .putArgs("leaderboard_collection", arguments.collection)
                .putArgs("error_msg", "用户未登录")
                .build()
                .submit()
            sdk.submit(LeaderboardError(ErrorCode.NOT_LOGIN, "用户未登录"))
            return
        }

        // Reached only for a logged-in player, so every start for openLeaderboard is expected to
        // pair with a success unless the forwarded call throws.
        DefaultTrackEvent.Builder("start")
            .putArgs("func_name", "openLeaderboard")
            .putArgs("session_id", sessionId)
            .putArgs("leaderboard_id", arguments.leaderboardId)
            .putArgs("leaderboard_collection", arguments.collection)
            .build()
            .submit()

        // No callback is involved. Success below means only that sdk.openLeaderboard returned
        // without throwing; if it throws, no success event is emitted.
        sdk.openLeaderboard(sessionId, activity, arguments)

        DefaultTrackEvent.Builder("success")
            .putArgs("func_name", "openLeaderboard")
            .putArgs("session_id", sessionId)
            .putArgs("leaderboard_id", arguments.leaderboardId)
            .putArgs("leaderboard_collection", arguments.collection)
            .build()
            .submit()
    }

    /**
     * Registering a listener needs initialization but not a login. A null callback is forwarded to
     * sdk as is.
     */
    override fun registerLeaderboardCallback(
        sessionId: String,
        callback: TapTapLeaderboardCallback?,
    ) {
        // Returns with no event when the SDK is not initialized.
        if (!TapSdkChecker.checkInitialize()) {
            return
        }

        DefaultTrackEvent.Builder("start")
            .putArgs("func_name", "registerLeaderboardCallback")
            .putArgs("session_id", sessionId)
            .build()
            .submit()

        // Success is recorded as soon as this call returns; no outcome is reported back from sdk.
        sdk.registerLeaderboardCallback(sessionId, callback)

        DefaultTrackEvent.Builder("success")
            .putArgs("func_name", "registerLeaderboardCallback")
            .putArgs("session_id", sessionId)
            .build()
            .submit()
    }

    /**
     * Same pattern as registerLeaderboardCallback: initialization required, no login check, and a
     * nullable callback passed straight to sdk.
     */
    override fun setShareCallback(
        sessionId: String,
        callback: ITapTapLeaderboardShareCallback?,
    ) {
        // Returns with no event when the SDK is not initialized.
        if (!TapSdkChecker.checkInitialize()) {
            return
        }

        DefaultTrackEvent.Builder("start")
            .putArgs("func_name", "setShareCallback")
            .putArgs("session_id", sessionId)
            .build()
            .submit()

        // Success is emitted right after this returns, because the call reports no result of its
        // own.
        sdk.setShareCallback(sessionId, callback)

        DefaultTrackEvent.Builder("success")
            .putArgs("func_name", "setShareCallback")
            .putArgs("session_id", sessionId)
            .build()
            .submit()
    }

    /**
     * Tracking for this method uses func_name "openUserProfile", so its events are grouped under
     * that name rather than the method name. Here the start event precedes the login check, unlike
     * openLeaderboard.
     */
    override fun showTapUserProfile(
        sessionId: String,
        activity: Activity,
        arguments: UserProfileDialogArguments
    ) {
        // Returns with no event when the SDK is not initialized.
        if (!TapSdkChecker.checkInitialize()) {
            return
        }

        // Both openId and unionId from the arguments are recorded so that the profile requested
        // can be identified in tracking.
        DefaultTrackEvent.Builder("start")
            .putArgs("func_name", "openUserProfile")
            .putArgs("session_id", sessionId)
            .putArgs("open_id", arguments.openId)
            .putArgs("union_id", arguments.unionId)
            .build()
            .submit()

        // When not logged in, the profile dialog is never requested; the fail event carries the
        // NOT_LOGIN code and the error goes to sdk.submit.
        if (!LoginUtils.isLogin()) {
            DefaultTrackEvent.Builder("fail")
                .putArgs("func_name", "openUserProfile")
                .putArgs("session_id", sessionId)
                .putArgs("open_id", arguments.openId)
                .putArgs("union_id", arguments.unionId)
                .putArgs("error_code", ErrorCode.NOT_LOGIN.clientCode.toString())
                .putArgs("error_msg", "用户未登录")
                .build()
                .submit()
            sdk.submit(LeaderboardError(ErrorCode.NOT_LOGIN, "用户未登录"))
            return
        }

        // Success afterwards means only that this call returned.
        sdk.showTapUserProfile(sessionId, activity, arguments)

        DefaultTrackEvent.Builder("success")
            .putArgs("func_name", "openUserProfile")
            .putArgs("session_id", sessionId)
            .putArgs("open_id", arguments.openId)
            .putArgs("union_id", arguments.unionId)
            .build()
            .submit()
    }

    /**
     * Error reporting adds no checks or tracking. The NOT_LOGIN paths above call sdk.submit
     * directly rather than this method.
     */
    override fun submit(leaderboardError: LeaderboardError) {
        sdk.submit(leaderboardError)
    }

    /**
     * The scores list is serialized to JSON for every tracking event, so the full submitted
     * payload appears in start, fail and success records. No login, the gate and forwarding
     * otherwise match the load methods.
     */
    override fun submitScores(
        sessionId: String,
        scores: List<SubmitScoresRequest.ScoreItem>,
        callback: ITapTapLeaderboardResponseCallback<SubmitScoresResponse>,
    ) {
        // Returns with no event, no serialization and no callback when the SDK is not initialized.
        if (!TapSdkChecker.checkInitialize()) {
            return
        }

        // Serialized scores for tracking; null when encoding fails
        val startScoresJson = try {
            val json = TapJson.json
            // The list serializer is resolved through TapJson.json's serializersModule, so any
            // contextual serializers registered there apply to ScoreItem.
            json.encodeToString(json.serializersModule.serializer<List<SubmitScoresRequest.ScoreItem>>(), scores)
        } catch (e: Exception) {
            // Encoding failure is logged and does not stop the submission; the events then carry
            // the placeholder "json convert error" instead of the payload.
            TapLogger.loge("TapJson", throwable = e)
            null
        }
        DefaultTrackEvent.Builder("start")
            .putArgs("func_name", "submitScores")
            .putArgs("session_id", sessionId)
            .putArgs("scores", startScoresJson ?: "json convert error")
            .build()
            .submit()
        // The login check comes after the start event, so a logged-out submission produces start
        // then fail, both carrying the scores.
        if (!LoginUtils.isLogin()) {
            // The same scores list is encoded again for the fail event, with the same logging and
            // placeholder on failure.
            val failScoresJson = try {
                val json = TapJson.json
                json.encodeToString(json.serializersModule.serializer<List<SubmitScoresRequest.ScoreItem>>(), scores)
            } catch (e: Exception) {
                TapLogger.loge("TapJson", throwable = e)
                null
            }
            // The fail event carries the NOT_LOGIN client code as a string, the fixed message and
            // the encoded scores.
            DefaultTrackEvent.Builder("fail")
                .putArgs("func_name", "submitScores")
                .putArgs("session_id", sessionId)
                .putArgs("error_code", ErrorCode.NOT_LOGIN.clientCode.toString())
                .putArgs("error_msg", "用户未登录")
                .putArgs("scores", failScoresJson ?: "json convert error")
                .build()
                .submit()

            // The login error goes to sdk.submit; the caller's callback is not invoked.
            sdk.submit(LeaderboardError(ErrorCode.NOT_LOGIN, "用户未登录"))
            return
        }

        // The scores are forwarded unchanged; the wrapper only adds tracking around the result.
        sdk.submitScores(
            sessionId,
            scores,
            object : TapTapLeaderboardResponseCallback<SubmitScoresResponse>() {
                // The list is re-encoded here for the success event, so the recorded payload
                // reflects scores at the moment the result arrives.
                override fun onSuccess(data: SubmitScoresResponse) {
                    val scoresJson = try {
                        val json = TapJson.json
                        json.encodeToString(
                            json.serializersModule.serializer<List<SubmitScoresRequest.ScoreItem>>(),
                            scores
                        )
                    } catch (e: Exception) {
                        TapLogger.loge("TapJson", throwable = e)
                        null
                    }
                    // The success event is sent before the caller's onSuccess runs.
                    DefaultTrackEvent.Builder("success")
                        .putArgs("func_name", "submitScores")
                        .putArgs("session_id", sessionId)
                        .putArgs("scores", scoresJson ?: "json convert error")
                        .build()
                        .submit()
                    // The response object from sdk is passed on untouched.
                    callback.onSuccess(data)
                }

                // Failure from sdk. The scores are encoded once more so the fail event can include
                // them next to the code and message.
                override fun onFailure(code: Int, message: String) {
                    val scoresJson = try {
                        val json = TapJson.json
                        json.encodeToString(
                            json.serializersModule.serializer<List<SubmitScoresRequest.ScoreItem>>(),
                            scores
                        )
                    } catch (e: Exception) {
                        TapLogger.loge("TapJson", throwable = e)
                        null
                    }
                    // The code is stored as its decimal string, for example 400 becomes "400",
                    // alongside the encoded scores.
                    DefaultTrackEvent.Builder("fail")
                        .putArgs("func_name", "submitScores")
                        .putArgs("session_id", sessionId)
                        .putArgs("error_code", code.toString())
                        .putArgs("error_msg", message)
                        .putArgs("scores", scoresJson ?: "json convert error")
                        .build()
                        .submit()
                    // The code and message are forwarded exactly as sdk reported them.
                    callback.onFailure(code, message)
                }
            }
        )
    }

    /**
     * Mirrors registerLeaderboardCallback: initialization is required, no login check, and the
     * nullable callback goes to sdk unchanged.
     */
    override fun unregisterLeaderboardCallback(
        sessionId: String,
        callback: TapTapLeaderboardCallback?,
    ) {
        // Returns with no event when the SDK is not initialized.
        if (!TapSdkChecker.checkInitialize()) {
            return
        }

        DefaultTrackEvent.Builder("start")
            .putArgs("func_name", "unregisterLeaderboardCallback")
            .putArgs("session_id", sessionId)
            .build()
            .submit()

        // Success below is emitted unconditionally once this returns, because no result is
        // reported back.
        sdk.unregisterLeaderboardCallback(sessionId, callback)

        DefaultTrackEvent.Builder("success")
            .putArgs("func_name", "unregisterLeaderboardCallback")
            .putArgs("session_id", sessionId)
            .build()
            .submit()
    }
}
