/*
 * Loads a user's profile through the repository, maps the response into a UserProfileState and
 * reports Loading, Success or Error to registered listeners. Follow and unfollow calls replace the
 * relationship fields of the current Success state. Chat and invite calls go to the relation
 * services, but only when the checker reports the module. All coroutines run on one scope bound to
 * the main dispatcher, and onCleared ends that scope.
 */
package com.taptap.sdk.profile.support.internal.viewmodel

import com.taptap.sdk.common.network.throwable.TapNetworkException
import com.taptap.sdk.initializer.api.check.TapSdkChecker
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.extensions.showToast
import com.taptap.sdk.kit.internal.utils.NetworkUtil
import com.taptap.sdk.profile.internal.network.api.provideApiService
import com.taptap.sdk.profile.internal.repo.UserProfileRepository
import com.taptap.sdk.profile.internal.track.event.DefaultTrackEvent
import com.taptap.sdk.profile.internal.utils.LoginHelper
import com.taptap.sdk.profile.support.internal.ui.UserProfileState
import com.taptap.sdk.relation.api.RelationService
import com.taptap.sdk.relation.lite.api.RelationLiteService
import com.taptap.sdk.servicemanager.ServiceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SimpleUserProfileViewModel @JvmOverloads constructor(
    private val repository: UserProfileRepository = UserProfileRepository(provideApiService())
) {

    /**
     * Looked up on first use and nullable, so every call below goes through ?. and does nothing if
     * no RelationService is registered.
     */
    private val relationService: RelationService? by lazy {
        ServiceManager.getService(RelationService::class.java)
    }

    private val relationLiteService: RelationLiteService? by lazy {
        ServiceManager.getService(RelationLiteService::class.java)
    }

    /**
     * SupervisorJob keeps one failed request from cancelling the others running on this scope.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private val stateListeners = mutableListOf<(UiState) -> Unit>()

    /**
     * Starts as Loading, so a listener added before any request is first told Loading.
     */
    private var currentState: UiState = UiState.Loading

    /**
     * Stores the state before notifying, so a listener that reads or re-registers during the
     * callback sees the new value; listeners run in the order they were added.
     */
    private fun setCurrentState(state: UiState) {
        currentState = state
        stateListeners.forEach { it(state) }
    }

    /**
     * Replays the current state at once, so a late listener does not wait for the next change.
     */
    fun addStateListener(listener: (UiState) -> Unit) {
        stateListeners.add(listener)
        listener(currentState)
    }

    /**
     * Removal matches the lambda object, so callers must pass the same instance they added.
     */
    fun removeStateListener(listener: (UiState) -> Unit) {
        stateListeners.remove(listener)
    }

    /**
     * The connectivity check comes first, so even a TapNetworkException shows the offline message
     * when there is no network; only then is the server's error text used, otherwise the fallback.
     */
    private fun showErrorToast(error: Throwable, fallbackMessage: String) {
        coroutineScope.launch(Dispatchers.Main) {
            when {
                !NetworkUtil.isNetworkAvailable(TapTapKit.context) -> {
                    showToast("当前无网络连接")
                }

                error is TapNetworkException -> {
                    showToast(error.err.msg)
                }

                else -> {
                    showToast(fallbackMessage)
                }
            }
        }
    }

    /**
     * Loading is published synchronously on the caller's thread, before the request starts; isSelf
     * is also worked out before launching.
     */
    fun getUserProfile(openId: String, unionId: String) {
        setCurrentState(UiState.Loading)
        val isPlayerSelf = LoginHelper.isPlayerSelf(openId, unionId)
        coroutineScope.launch {
            try {
                val response = repository.getUserProfile(openId, unionId)
                // Absent optional parts get defaults: with no leaderboard, lbName and lbId become
                // "" and lbRank and rankDisplay null; null friendship flags become false.
                val state = UserProfileState(
                    nickname = response.user.name,
                    avatarUrl = response.user.avatar,
                    backgroundAveColor = response.user.backgroundImage?.color ?: "",
                    backgroundUrl = response.user.backgroundImage?.url,
                    gameTime = response.spentTips,
                    achievementCompletedCount = response.achievement.completedCount,
                    achievementTotalCount = response.achievement.achievementsTotal,
                    hasPlatinum = response.achievement.hasPlatinum,

                    lbName = response.leaderboard?.leaderboardName ?: "",
                    lbId = response.leaderboard?.leaderboardId ?: "",
                    lbRank = response.leaderboard?.score?.rank,
                    rankDisplay = response.leaderboard?.score?.rankDisplay,

                    isFollowing = response.friendship.following ?: false,
                    followedBy = response.friendship.followedBy ?: false,
                    sdkUserId = response.user.sdkUserId,
                    isDeleted = response.user.isDeleted,
                    isDeactivated = response.user.isDeactivated,

                    isSelf = isPlayerSelf,
                )
                setCurrentState(UiState.Success(state))
            } catch (e: Throwable) {
                // The Error state carries the exception's own message when it has one, while the
                // toast below picks its text by the rules in showErrorToast.
                val errorMessage = e.message ?: "获取用户信息失败"
                setCurrentState(UiState.Error(errorMessage))
                showErrorToast(e, "获取用户信息失败")
            }
        }
    }

    fun chatFriend(userId: String) {
        // With no TapRelation module this call does nothing, with no fallback.
        if (TapSdkChecker.checkModule("TapRelation")) {
            relationService?.chatFriend(userId)
        }
    }

    fun inviteGame(userId: String) {
        // The full relation module wins when both are present; the lite service is used only
        // without it, and with neither nothing happens.
        when {
            TapSdkChecker.checkModule("TapRelation") -> {
                relationService?.inviteGame(userId)
            }

            TapSdkChecker.checkModule("TapRelationLite") -> {
                relationLiteService?.inviteGame(userId)
            }
        }
    }

    fun follow(userId: String) {
        coroutineScope.launch {
            try {
                val response = repository.follow(userId)
                // Copied into a local val so the smart cast to Success holds; the property is a
                // var.
                val currentState = currentState
                // State is patched only from Success; in Loading or Error the follow still
                // succeeds and toasts, but no state is published.
                if (currentState is UiState.Success) {
                    DefaultTrackEvent.Builder("follow").page("user_card").objectType("user")
                        .putExtras("follow_sdk_user_id", userId).build().submit()
                    currentState.data.copy(
                        isFollowing = response.following,
                        followedBy = response.followedBy,
                    ).let { state ->
                        setCurrentState(UiState.Success(state))
                    }
                }
                withContext(Dispatchers.Main) {
                    showToast("关注成功")
                }
            } catch (e: Throwable) {
                showErrorToast(e, "关注失败")
            }
        }
    }

    fun unfollow(userId: String) {
        coroutineScope.launch {
            try {
                val response = repository.unfollow(userId)
                val currentState = currentState
                // Same rule as follow, except the tracking event is submitted after the state
                // update here.
                if (currentState is UiState.Success) {
                    currentState.data.copy(
                        isFollowing = response.following,
                        followedBy = response.followedBy,
                    ).let { state ->
                        setCurrentState(UiState.Success(state))
                    }
                    DefaultTrackEvent.Builder("not_follow").page("user_card").objectType("user")
                        .putExtras("follow_sdk_user_id", userId).build().submit()
                }
                withContext(Dispatchers.Main) {
                    showToast("取消关注成功")
                }
            } catch (e: Throwable) {
                showErrorToast(e, "取关失败")
            }
        }
    }

    /**
     * After cancel the scope starts no new coroutines, so this instance should not be reused;
     * in-flight requests are cancelled with it.
     */
    fun onCleared() {
        stateListeners.clear()
        coroutineScope.cancel()
    }

    sealed class UiState {
        object Loading : UiState()
        data class Success(val data: UserProfileState) : UiState()
        data class Error(val message: String) : UiState()
    }
}
