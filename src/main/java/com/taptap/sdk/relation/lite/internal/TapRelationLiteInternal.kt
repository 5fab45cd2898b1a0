/*
 * Serves as the internal entry point of the relation-lite feature. It checks the current TapTap
 * account, then fetches fans, following and friends pages or syncs a relationship through
 * RelationLiteRepository, and it opens the invite and profile screens. Each public operation
 * records a start in RelationLiteTracker under a fresh session id, then records a success or
 * failure under the same id. Login and scope failures go to the caller's request callback, if any,
 * and as a bare code to every registered TapTapRelationLiteCallback. The shared state is the app
 * id and relation links, refreshed from InitializerService, plus two listener lists: one for
 * keyboard events and one for result codes.
 */
package com.taptap.sdk.relation.lite.internal

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import com.taptap.sdk.initializer.api.model.RegionType
import com.taptap.sdk.initializer.api.service.InitializerService
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.extensions.generateSessionId
import com.taptap.sdk.kit.internal.extensions.isLandscape
import com.taptap.sdk.login.TapTapLoginCallback
import com.taptap.sdk.login.api.LoginService
import com.taptap.sdk.profile.support.TapTapProfile
import com.taptap.sdk.relation.lite.R
import com.taptap.sdk.relation.lite.internal.extensions.appendSessionPlaceholder
import com.taptap.sdk.relation.lite.internal.extensions.getErrorMessage
import com.taptap.sdk.relation.lite.internal.logger.logInfo
import com.taptap.sdk.relation.lite.internal.model.RelationLiteUserList
import com.taptap.sdk.relation.lite.internal.ui.portrait.PortraitMessengerActivity
import com.taptap.sdk.servicemanager.ServiceManager
import com.taptap.sdk.servicemanager.utils.ServiceManagerComponent

internal object TapRelationLiteInternal {

    /**
     * Both services are looked up in ServiceManager on first access, not when the object is
     * created, so the init block below has already run before either lookup happens.
     */
    private val initializerService: InitializerService by lazy {
        ServiceManager.getService(InitializerService::class.java) as InitializerService
    }
    private val loginService: LoginService by lazy {
        ServiceManager.getService(LoginService::class.java) as LoginService
    }
    /**
     * The three keyboard notify methods copy this list inside a synchronized block on the list
     * itself, then loop over that copy.
     */
    private val keyboardChangeCallbacks = mutableListOf<KeyboardChangeCallback>()
    /**
     * Receives the bare result codes, such as 700001 and 700002, that notifyRelationLiteResult
     * sends; registerRelationLiteCallback keeps duplicates out.
     */
    private val relationLiteCallbacks = mutableListOf<TapTapRelationLiteCallback>()

    init {
        // This line evaluates ServiceManagerComponent as an expression, which initializes it the
        // first time this object is used, before any service lookup.
        ServiceManagerComponent
    }

    /**
     * doOnLoggedIn, inviteGame and inviteTeam overwrite this from InitializerService.getAppId(); a
     * null app id becomes "".
     */
    var tapAppId = ""

    /**
     * These three links are refreshed together with tapAppId. goTapUri and goTapUrl come from
     * getRelationUrl with "uri" and "browser", and only non-empty values get the session
     * placeholder appended, so a missing link stays "".
     */
    var goTapUrl = ""
    var goTapUri = ""
    var goTapAddFriendUri = ""

    /**
     * Starts as RegionType.CN; nothing in this object assigns it.
     */
    var region = RegionType.CN
    /**
     * onInit registers this with the login service. Only status 200001 triggers doOnLoggedIn;
     * every other status is logged and ignored.
     */
    private val loginCallback = object : TapTapLoginCallback {
        override fun onLoginStatusChange(status: Int) {
            logInfo("loginCallback: status=$status")
            when (status) {
                200001 -> {
                    doOnLoggedIn()
                }
            }
        }
    }

    /**
     * Looks for the "user_friends" scope on the account's sdkToken. A missing account, token or
     * scope list counts as no scope. Only the three list requests call this check.
     */
    private fun checkFriendsScope(): Boolean {
        val kit = loginService.getCurrentTapAccount()
        val privateAccessToken = kit?.sdkToken
        return privateAccessToken?.scopes?.contains("user_friends") ?: false
    }

    /**
     * The user counts as logged in only when the access token's kid is non-empty. A null account,
     * a null token or an empty kid all give false.
     */
    private fun checkLogin(): Boolean {
        return loginService.getCurrentTapAccount()?.accessToken?.kid?.isNotEmpty() ?: false
    }

    /**
     * Each link is re-read raw from InitializerService before the placeholder is appended, so
     * calling this twice does not stack placeholders. For example, a second call starts again from
     * the service's value, not from the already-suffixed field.
     */
    fun doOnLoggedIn() {
        tapAppId = initializerService.getAppId()?.toString() ?: ""
        goTapAddFriendUri = initializerService.getRelationAddFriendUrl() ?: ""
        goTapUri = initializerService.getRelationUrl("uri") ?: ""
        goTapUrl = initializerService.getRelationUrl("browser") ?: ""
        // The placeholder is appended only to a non-empty link, which keeps an absent link as ""
        // rather than a bare placeholder.
        if (goTapUri.isNotEmpty()) {
            goTapUri = goTapUri.appendSessionPlaceholder()
        }
        if (goTapUrl.isNotEmpty()) {
            goTapUrl = goTapUrl.appendSessionPlaceholder(true)
        }
    }

    /**
     * Checks login first and then the user_friends scope. Either failure reports its code and
     * message to the callback, sends the code to the relation-lite callbacks, and returns without
     * a request. A server failure reaches the callback as -1, with text from getErrorMessage using
     * the given default; the relation-lite callbacks are not told about server failures.
     */
    fun getFansList(nextPageToken: String = "", callback: ITapTapRelationRequestCallback) {
        val trackerId = generateSessionId()
        RelationLiteTracker.trackStart("getFansList", trackerId)
        if (!checkLogin()) {
            callback.onRequestError(700001, "not login")
            notifyRelationLiteResult(700001)
            RelationLiteTracker.trackFail("getFansList",
                trackerId,
                message = "not login")
            return
        }
        if (!checkFriendsScope()) {
            notifyRelationLiteResult(700002)
            callback.onRequestError(700002, "no user_friends scope")
            RelationLiteTracker.trackFail("getFansList",
                trackerId,
                message = "no user_friends scope")
            return
        }
        RelationLiteRepository.getFansList(nextPageToken,
            object : TapTapCallback<RelationLiteUserList> {
                override fun onFail(exception: TapTapException) {
                    callback.onRequestError(
                        -1,
                        exception.getErrorMessage("获取粉丝列表失败"),
                    )
                    RelationLiteTracker.trackFail("getFansList",
                        trackerId,
                        message = "server request error: ${exception.message}")
                }

                override fun onSuccess(result: RelationLiteUserList) {
                    RelationLiteTracker.trackSuccess("getFansList",
                        trackerId)
                    // The continuation token is handed back only when isTruncated is true. For
                    // example, isTruncated false with nextContinuationToken "t2" still passes "",
                    // so an empty token marks the last page.
                    callback.onFansListResult(
                        result.list,
                        if (result.isTruncated) result.nextContinuationToken else ""
                    )
                }

            })
    }

    /**
     * Follows the same flow as getFansList for the following list. Here the relation-lite
     * callbacks hear the login failure before the request callback does.
     */
    fun getFollowingList(nextPageToken: String = "", callback: ITapTapRelationRequestCallback) {
        val trackerId = generateSessionId()
        RelationLiteTracker.trackStart("getFollowingList", trackerId)
        if (!checkLogin()) {
            notifyRelationLiteResult(700001)
            callback.onRequestError(700001, "not login")
            RelationLiteTracker.trackFail("getFollowingList",
                trackerId,
                message = "not login")
            return
        }
        if (!checkFriendsScope()) {
            notifyRelationLiteResult(700002)
            callback.onRequestError(700002, "no user_friends scope")
            RelationLiteTracker.trackFail("getFollowingList",
                trackerId,
                message = "no user_friends scope")
            return
        }
        RelationLiteRepository.getFollowingList(nextPageToken,
            object : TapTapCallback<RelationLiteUserList> {
                override fun onFail(exception: TapTapException) {
                    callback.onRequestError(
                        -1,
                        exception.getErrorMessage("获取关注列表失败"),
                    )
                    RelationLiteTracker.trackFail("getFollowingList",
                        trackerId,
                        message = "server request error: ${exception.message}")
                }

                override fun onSuccess(result: RelationLiteUserList) {
                    RelationLiteTracker.trackSuccess("getFollowingList",
                        trackerId)
                    // The same rule applies here: a token is returned only for a truncated page,
                    // otherwise "".
                    callback.onFollowingListResult(
                        result.list,
                        if (result.isTruncated) result.nextContinuationToken else ""
                    )
                }

            })
    }

    /**
     * Follows the same flow as getFansList for friends, including the same order on the login
     * failure: the request callback first, then the relation-lite callbacks.
     */
    fun getFriendsList(nextPageToken: String = "", callback: ITapTapRelationRequestCallback) {
        val trackerId = generateSessionId()
        RelationLiteTracker.trackStart("getFriendsList", trackerId)
        if (!checkLogin()) {
            callback.onRequestError(700001, "not login")
            notifyRelationLiteResult(700001)
            RelationLiteTracker.trackFail("getFriendsList",
                trackerId,
                message = "not login")
            return
        }
        if (!checkFriendsScope()) {
            notifyRelationLiteResult(700002)
            callback.onRequestError(700002, "no user_friends scope")
            RelationLiteTracker.trackFail("getFriendsList",
                trackerId,
                message = "no user_friends scope")
            return
        }
        RelationLiteRepository.getFriendsList(
            nextPageToken,
            object : TapTapCallback<RelationLiteUserList> {
                override fun onFail(exception: TapTapException) {
                    callback.onRequestError(
                        -1,
                        exception.getErrorMessage("获取好友列表失败"),
                    )
                    RelationLiteTracker.trackFail("getFriendsList",
                        trackerId,
                        message = "server request error: ${exception.message}")
                }

                override fun onSuccess(result: RelationLiteUserList) {
                    RelationLiteTracker.trackSuccess("getFriendsList",
                        trackerId)
                    callback.onFriendsListResult(
                        result.list,
                        if (result.isTruncated) result.nextContinuationToken else ""
                    )
                }

            })
    }

    /**
     * The links are refreshed before the login check, so they are updated even when that check
     * then fails. This method checks only login, not the user_friends scope. It takes no callback,
     * so a failure is visible only as 700001 to the relation-lite callbacks and in the tracker.
     */
    fun inviteGame() {
        tapAppId = initializerService.getAppId()?.toString() ?: ""
        goTapAddFriendUri = initializerService.getRelationAddFriendUrl() ?: ""
        goTapUri = initializerService.getRelationUrl("uri") ?: ""
        goTapUrl = initializerService.getRelationUrl("browser") ?: ""
        if (goTapUri.isNotEmpty()) {
            goTapUri = goTapUri.appendSessionPlaceholder()
        }
        if (goTapUrl.isNotEmpty()) {
            goTapUrl = goTapUrl.appendSessionPlaceholder(true)
        }

        val trackerId = generateSessionId()
        RelationLiteTracker.trackStart("inviteGame", trackerId)

        if (!checkLogin()) {
            notifyRelationLiteResult(700001)
            RelationLiteTracker.trackFail("inviteGame",
                trackerId,
                message = "not login")
            return
        }

        // isLandscape() picks the screen. Landscape opens RelationDialogActivity with no animation
        // options; otherwise PortraitMessengerActivity opens with a bottom-to-top slide. Both
        // receive KEY_TARGET_PAGE set to PAGE_INVITE_LIST.
        val context = TapTapKit.context
        if (isLandscape()) {
            context.startActivity(
                Intent(
                    context,
                    RelationDialogActivity::class.java,
                ).apply {
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when TapTapKit.context is
                    // not an Activity, which Android otherwise rejects.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    this.putExtras(
                        Bundle().apply {
                            putInt(
                                "KEY_TARGET_PAGE",
                                PAGE_INVITE_LIST,
                            )
                        },
                    )
                },
            )
        } else {
            // The ActivityOptions bundle carries the enter and exit animation resources. It must
            // be passed as the second argument to startActivity to take effect.
            val bundle = ActivityOptions
                .makeCustomAnimation(
                    context,
                    R.anim.anim_portrait_slide_enter_bottom_top,
                    R.anim.anim_portrait_slide_exit_top_bottom,
                )
                .toBundle()
            context.startActivity(
                Intent(
                    context,
                    PortraitMessengerActivity::class.java,
                ).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    this.putExtras(
                        Bundle().apply {
                            putInt(
                                "KEY_TARGET_PAGE",
                                PAGE_INVITE_LIST,
                            )
                        },
                    )
                },
                bundle,
            )
        }
        // Success is recorded as soon as startActivity returns, meaning the launch was requested,
        // not that the screen was shown.
        RelationLiteTracker.trackSuccess("inviteGame",
            trackerId)
    }

    /**
     * Works like inviteGame, but also stores teamId under KEY_TEAM_ID. teamId is not checked, so
     * an empty id is forwarded as is.
     */
    fun inviteTeam(teamId: String) {
        tapAppId = initializerService.getAppId()?.toString() ?: ""
        goTapAddFriendUri = initializerService.getRelationAddFriendUrl() ?: ""
        goTapUri = initializerService.getRelationUrl("uri") ?: ""
        goTapUrl = initializerService.getRelationUrl("browser") ?: ""
        if (goTapUri.isNotEmpty()) {
            goTapUri = goTapUri.appendSessionPlaceholder()
        }
        if (goTapUrl.isNotEmpty()) {
            goTapUrl = goTapUrl.appendSessionPlaceholder(true)
        }

        val trackerId = generateSessionId()
        RelationLiteTracker.trackStart("inviteTeam", trackerId)

        if (!checkLogin()) {
            notifyRelationLiteResult(700001)
            RelationLiteTracker.trackFail("inviteTeam",
                trackerId,
                message = "not login")
            return
        }

        val context = TapTapKit.context
        if (isLandscape()) {
            context.startActivity(
                Intent(
                    context,
                    RelationDialogActivity::class.java,
                ).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    this.putExtras(
                        Bundle().apply {
                            putInt(
                                "KEY_TARGET_PAGE",
                                PAGE_INVITE_LIST,
                            )
                            // KEY_TEAM_ID is set in both orientation branches. Leaving it out of
                            // one would open that orientation's screen without the team.
                            putString("KEY_TEAM_ID", teamId)
                        },
                    )
                },
            )
        } else {
            val bundle = ActivityOptions
                .makeCustomAnimation(
                    context,
                    R.anim.anim_portrait_slide_enter_bottom_top,
                    R.anim.anim_portrait_slide_exit_top_bottom,
                )
                .toBundle()
            context.startActivity(
                Intent(
                    context,
                    PortraitMessengerActivity::class.java,
                ).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    this.putExtras(
                        Bundle().apply {
                            putInt(
                                "KEY_TARGET_PAGE",
                                PAGE_INVITE_LIST,
                            )
                            putString("KEY_TEAM_ID", teamId)
                        },
                    )
                },
                bundle,
            )
        }
        RelationLiteTracker.trackSuccess("inviteTeam",
            trackerId)
    }

    /**
     * Listeners are called outside the lock, on a copy, so a listener that registers or
     * unregisters during dispatch does not change the current loop. The try wraps the whole
     * forEach, so an exception in one listener is logged and skips every listener after it.
     */
    fun notifyKeyboardHeightChange(height: Int, keyboardTop: Int) {
        try {
            val callbacks =
                synchronized(keyboardChangeCallbacks) { keyboardChangeCallbacks.toList() }
            callbacks.forEach { callback ->
                callback.onKeyboardHeightChanged(height, keyboardTop)
            }
        } catch (e: Exception) {
            logInfo("Error notifying keyboard height change: ${e.message}")
        }
    }

    /**
     * Uses the same snapshot-and-try pattern as notifyKeyboardHeightChange: one throwing listener
     * stops the rest of this dispatch.
     */
    fun notifyKeyboardHidden() {
        try {
            logInfo("Keyboard hidden")
            val callbacks =
                synchronized(keyboardChangeCallbacks) { keyboardChangeCallbacks.toList() }
            callbacks.forEach { callback ->
                callback.onKeyboardHidden()
            }
        } catch (e: Exception) {
            logInfo("Error notifying keyboard hidden: ${e.message}")
        }
    }

    /**
     * Uses the same snapshot-and-try pattern; the log line comes before any listener runs.
     */
    fun notifyKeyboardShow() {
        try {
            logInfo("Keyboard shown")
            val callbacks =
                synchronized(keyboardChangeCallbacks) { keyboardChangeCallbacks.toList() }
            callbacks.forEach { callback ->
                callback.onKeyboardShow()
            }
        } catch (e: Exception) {
            logInfo("Error notifying keyboard show: ${e.message}")
        }
    }

    /**
     * The list is copied to an array first, so a listener that unregisters itself during dispatch
     * does not disturb the loop. There is no lock and no try here, so a listener's exception
     * propagates into the calling method and cuts short its remaining steps. In getFansList's
     * scope path, for example, the request callback and the tracker fail record would then not
     * run.
     */
    fun notifyRelationLiteResult(result: Int) {
        relationLiteCallbacks.toTypedArray().forEach {
            it.onRelationLiteResult(result)
        }
    }

    /**
     * Until this runs, login-status changes never reach doOnLoggedIn; the list, invite and profile
     * methods still work, since they read the account directly. Each call passes the same
     * loginCallback object to registerTapLoginCallback.
     */
    fun onInit() {
        loginService.registerTapLoginCallback(loginCallback)
    }

    /**
     * Duplicates are detected with contains, which uses equals. A repeat registration records a
     * tracked failure and leaves the list unchanged. On the first registration, success is tracked
     * just before the add.
     */
    fun registerKeyboardChangeCallback(callback: KeyboardChangeCallback) {
        val trackerId = generateSessionId()
        RelationLiteTracker.trackStart("registerKeyboardChangeCallback",
            trackerId)
        if (!keyboardChangeCallbacks.contains(callback)) {
            RelationLiteTracker.trackSuccess(
                "registerKeyboardChangeCallback",
                trackerId)
            keyboardChangeCallbacks.add(callback)
        } else {
            RelationLiteTracker.trackFail("registerKeyboardChangeCallback",
                trackerId,
                message = "callback has already registered")
        }
    }

    /**
     * Follows the same duplicate rule as registerKeyboardChangeCallback, applied to the
     * result-code listeners.
     */
    fun registerRelationLiteCallback(callback: TapTapRelationLiteCallback) {
        val trackerId = generateSessionId()
        RelationLiteTracker.trackStart("registerRelationLiteCallback",
            trackerId)
        if (!relationLiteCallbacks.contains(callback)) {
            RelationLiteTracker.trackSuccess(
                "registerRelationLiteCallback",
                trackerId)
            relationLiteCallbacks.add(callback)
        } else {
            RelationLiteTracker.trackFail("registerRelationLiteCallback",
                trackerId,
                message = "callback has already registered")
        }
    }

    /**
     * Checks only login, then hands both ids to TapTapProfile.showProfile and records success once
     * that call returns. With no callback, a failure shows only as 700001 to the relation-lite
     * callbacks and in the tracker.
     */
    fun showTapUserProfile(openId: String, unionId: String) {
        val trackId = generateSessionId()
        RelationLiteTracker.trackStart("showTapUserProfile", trackId)
        if (!checkLogin()) {
            notifyRelationLiteResult(700001)
            RelationLiteTracker.trackFail("showTapUserProfile",
                trackId,
                message = "not login")
            return
        }
        TapTapProfile.showProfile(openId, unionId)
        RelationLiteTracker.trackSuccess("showTapUserProfile", trackId)
    }

    /**
     * Passes "" for the union id. The callback receives friendOpenId with "" in the union-id
     * position. With no callback, a login failure is visible only through the relation-lite
     * callbacks and the tracker.
     */
    fun syncRelationshipWithOpenId(
        genderType: Int,
        nickname: String,
        friendNickname: String,
        friendOpenId: String,
        callback: ITapTapRelationRequestCallback? = null,
    ) {
        // Unlike the list requests, there is no user_friends scope check here; only login is
        // checked.
        val trackId = generateSessionId()
        RelationLiteTracker.trackStart(
            "syncRelationshipWithOpenId",
            trackId,
        )
        if (!checkLogin()) {
            callback?.onRequestError(
                700001,
                "not login",
            )
            notifyRelationLiteResult(700001)
            RelationLiteTracker.trackFail(
                "syncRelationshipWithOpenId",
                trackId,
                message = "not login",
            )
            return
        }
        RelationLiteRepository.syncRelationship(
            genderType,
            nickname,
            friendNickname,
            friendOpenId,
            "",
            object : TapTapCallback<Boolean> {
                // The failure callback gets exception.message directly, not a getErrorMessage
                // text, so it carries no default message.
                override fun onFail(exception: TapTapException) {
                    callback?.onSyncRelationshipFail(
                        exception.message,
                        friendOpenId,
                        "",
                    )
                    RelationLiteTracker.trackFail(
                        "syncRelationshipWithOpenId",
                        trackId,
                        message = "server request error: ${exception.message}",
                    )
                }

                override fun onSuccess(result: Boolean) {
                    callback?.onSyncRelationshipSuccess(
                        friendOpenId,
                        "",
                    )
                    RelationLiteTracker.trackSuccess(
                        "syncRelationshipWithOpenId",
                        trackId,
                    )
                }

            },
        )
    }

    /**
     * Mirror of syncRelationshipWithOpenId, passing "" for the open id and echoing friendUnionId
     * with "" in the open-id position.
     */
    fun syncRelationshipWithUnionId(
        genderType: Int,
        nickname: String,
        friendNickname: String,
        friendUnionId: String,
        callback: ITapTapRelationRequestCallback? = null,
    ) {
        // Applies the same checks and tracking as syncRelationshipWithOpenId, recorded under its
        // own operation name.
        val trackId = generateSessionId()
        RelationLiteTracker.trackStart(
            "syncRelationshipWithUnionId",
            trackId,
        )
        if (!checkLogin()) {
            callback?.onRequestError(
                700001,
                "not login",
            )
            notifyRelationLiteResult(700001)
            RelationLiteTracker.trackFail(
                "syncRelationshipWithUnionId",
                trackId,
                message = "not login",
            )
            return
        }
        RelationLiteRepository.syncRelationship(
            genderType,
            nickname,
            friendNickname,
            "",
            friendUnionId,
            object : TapTapCallback<Boolean> {
                // As in the open-id variant, the raw exception.message is passed on.
                override fun onFail(exception: TapTapException) {
                    callback?.onSyncRelationshipFail(
                        exception.message,
                        "",
                        friendUnionId,
                    )
                    RelationLiteTracker.trackFail(
                        "syncRelationshipWithUnionId",
                        trackId,
                        message = "server request error: ${exception.message}",
                    )
                }

                override fun onSuccess(result: Boolean) {
                    callback?.onSyncRelationshipSuccess(
                        "",
                        friendUnionId,
                    )
                    RelationLiteTracker.trackSuccess(
                        "syncRelationshipWithUnionId",
                        trackId,
                    )
                }

            },
        )
    }

    /**
     * Success is tracked before the removal, whether or not the callback was registered. Removing
     * an absent callback leaves the list unchanged.
     */
    fun unregisterKeyboardChangeCallback(callback: KeyboardChangeCallback) {
        val trackerId = generateSessionId()
        RelationLiteTracker.trackStart(
            "unregisterKeyboardChangeCallback",
            trackerId,
        )
        RelationLiteTracker.trackSuccess(
            "unregisterKeyboardChangeCallback",
            trackerId,
        )
        keyboardChangeCallbacks.remove(callback)
    }

    /**
     * Here the removal happens before success is tracked. The result of remove is not checked, so
     * an unknown callback is still recorded as a success.
     */
    fun unregisterRelationLiteCallback(callback: TapTapRelationLiteCallback) {
        val trackerId = generateSessionId()
        RelationLiteTracker.trackStart(
            "unregisterRelationLiteCallback",
            trackerId,
        )
        relationLiteCallbacks.remove(callback)
        RelationLiteTracker.trackSuccess(
            "unregisterRelationLiteCallback",
            trackerId,
        )
    }

    /**
     * Both invite methods store this value under KEY_TARGET_PAGE.
     */
    internal const val PAGE_INVITE_LIST: Int = 1

    internal const val PAGE_USER_PROFILE: Int = 2
}
