/*
 * Holds the user-profile screen's state as a StateFlow of UiState that starts at Loading.
 * getUserProfile fetches from the repository, maps the response into a UserProfileState and
 * publishes Success or Error. follow, unfollow and onLeaderboardChange then patch the Success data
 * through update and leave Loading or Error as they are. Chat, game invites and the leaderboard
 * picker go to optional services that are looked up lazily from ServiceManager, and a null service
 * turns those calls into no-ops. Failed network calls show a toast chosen by showErrorToast.
 */
package com.taptap.sdk.profile.androidx.internal.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taptap.sdk.common.network.throwable.TapNetworkException
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.callback.LeaderboardCallback
import com.taptap.sdk.kit.internal.extensions.showToast
import com.taptap.sdk.kit.internal.utils.NetworkUtil
import com.taptap.sdk.leaderboard.api.LeaderboardService
import com.taptap.sdk.profile.androidx.internal.ui.UserProfileState
import com.taptap.sdk.profile.internal.repo.UserProfileRepository
import com.taptap.sdk.profile.internal.track.event.DefaultTrackEvent
import com.taptap.sdk.profile.internal.ui.UiState
import com.taptap.sdk.profile.internal.utils.LoginHelper
import com.taptap.sdk.relation.api.RelationService
import com.taptap.sdk.servicemanager.ServiceManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class UserProfileViewModel(
    private val repository: UserProfileRepository,
) : ViewModel() {

    /**
     * Looked up on first use, not at construction. When the lookup gives null, chatFriend and
     * inviteGame do nothing.
     */
    private val relationService: RelationService? by lazy {
        ServiceManager.getService(RelationService::class.java)
    }

    /**
     * The same lazy lookup. When it gives null, openLeaderboardFilter does nothing and the
     * callback is never handed to anyone.
     */
    private val leaderboardService: LeaderboardService? by lazy {
        ServiceManager.getService(LeaderboardService::class.java)
    }

    /**
     * Starts at Loading so collectors see a loading state before the first getUserProfile call
     * finishes.
     */
    private val _userProfileState = MutableStateFlow<UiState<UserProfileState>>(UiState.Loading)
    val userProfileState: StateFlow<UiState<UserProfileState>> = _userProfileState.asStateFlow()

    private fun showErrorToast(
        throwable: Throwable,
        default: String
    ) {
        // The connectivity check comes first, so with no network the fixed offline message wins
        // even over a TapNetworkException's own message. Otherwise the server's error message is
        // shown, and the caller's default covers every other case.
        when {
            !NetworkUtil.isNetworkAvailable(TapTapKit.context) -> showToast(
                "当前无网络连接"
            )
            throwable is TapNetworkException -> showToast(throwable.err.msg)
            else -> showToast(default)
        }
    }

    fun chatFriend(userId: String) {
        relationService?.chatFriend(userId)
    }

    fun follow(userId: String) {
        viewModelScope.launch {
            // runCatching turns a failed repository call into a toast instead of an uncaught
            // exception in the coroutine.
            runCatching {
                val response = repository.follow(userId)
                // The response is applied only while the state is still Success. If a reload has
                // set Loading in the meantime, the result is dropped and no tracking event is
                // sent.
                _userProfileState.update { state ->
                    if (state is UiState.Success) {
                        DefaultTrackEvent.Builder("follow")
                            .page("user_card")
                            .objectType("user")
                            .putExtras("follow_sdk_user_id", userId)
                            .build()
                            .submit()

                        // Only the two friendship flags are replaced from the server response, and
                        // copy keeps every other field. For example, following=true and
                        // followedBy=false give isFollowing=true and followedBy=false.
                        val data = state.data
                        state.copy(
                            data = data.copy(
                                isFollowing = response.following,
                                followedBy = response.followedBy,
                            )
                        )
                    } else {
                        state
                    }
                }
            }.onFailure { cause ->
                showErrorToast(cause, "关注失败")
            }
        }
    }

    fun getUserProfile(openId: String, unionId: String) {
        // Computed from the requested ids before the fetch, so isSelf reflects the request rather
        // than anything in the response.
        val isPlayerSelf = LoginHelper.isPlayerSelf(openId, unionId)
        // Set synchronously before launching, so the UI drops the previous profile at once,
        // including on a repeated call.
        _userProfileState.value = UiState.Loading
        viewModelScope.launch {
            runCatching {
                val response = repository.getUserProfile(openId, unionId)
                // Absent optional data gets defaults. A missing background colour or leaderboard
                // gives an empty name, id or colour, and a missing score leaves rank and
                // rankDisplay null. Missing friendship flags become false, while backgroundUrl
                // stays nullable.
                val userState = UserProfileState(
                    name = response.user.name,
                    avatar = response.user.avatar,
                    backgroundAveColor = response.user.backgroundImage?.color?: "",
                    backgroundUrl = response.user.backgroundImage?.url,
                    spentTips = response.spentTips,
                    completedCount = response.achievement.completedCount,
                    achievementsTotal = response.achievement.achievementsTotal,
                    hasPlatinum = response.achievement.hasPlatinum,
                    leaderboardName = response.leaderboard?.leaderboardName ?: "",
                    leaderboardId = response.leaderboard?.leaderboardId ?: "",
                    rank = response.leaderboard?.score?.rank,
                    rankDisplay = response.leaderboard?.score?.rankDisplay,
                    isFollowing = response.friendship.following ?: false,
                    followedBy = response.friendship.followedBy ?: false,
                    sdkUserId = response.user.sdkUserId,
                    isDeleted = response.user.isDeleted,
                    isDeactivated = response.user.isDeactivated,
                    isSelf = isPlayerSelf
                )
                _userProfileState.value = (UiState.Success(data = userState))
            }.onFailure { cause ->
                _userProfileState.value = UiState.Error(cause.message ?: "获取用户信息失败")
                showErrorToast(cause, "获取用户信息失败")
            }
        }
    }

    fun inviteGame(userId: String) {
        relationService?.inviteGame(userId)
    }

    fun onLeaderboardChange(
        selectedLeaderboardId: String,
        selectedLeaderBoardName: String,
        rank: Long?,
        rankDisplay: String?
    ) {
        // Replaces only the leaderboard fields of the current Success data. rank is narrowed from
        // Long with toInt, so 42L becomes 42.
        _userProfileState.update { state ->
            if (state is UiState.Success) {
                state.copy(
                    data = state.data.copy(
                        leaderboardId = selectedLeaderboardId,
                        leaderboardName = selectedLeaderBoardName,
                        rank = rank?.toInt(),
                        rankDisplay = rankDisplay
                    )
                )
            } else {
                state  // 保持原状态不变（处理 Loading/Error 情况）
            }
        }
    }

    fun openLeaderboardFilter(
        fragment: Fragment,
        leaderboardId: String,
        sdkUserId: String,
        callback: LeaderboardCallback
    ) {
        // This method changes no state itself, and any selection comes back only through callback.
        leaderboardService?.showLeaderboard(
            fragment = fragment,
            leaderboardId = leaderboardId,
            userId = sdkUserId,
            callback = callback
        )
    }

    fun unfollow(userId: String) {
        viewModelScope.launch {
            runCatching {
                val response = repository.unfollow(userId)
                // Mirrors follow but logs a "not_follow" event and uses its own fallback toast. It
                // also skips the update when the state is no longer Success.
                _userProfileState.update { state ->
                    if (state is UiState.Success) {
                        DefaultTrackEvent.Builder("not_follow")
                            .page("user_card")
                            .objectType("user")
                            .putExtras("follow_sdk_user_id", userId)
                            .build()
                            .submit()
                        val data = state.data
                        state.copy(
                            data = data.copy(
                                isFollowing = response.following,
                                followedBy = response.followedBy
                            )
                        )
                    } else {
                        state
                    }
                }
            }.onFailure { cause ->
                showErrorToast(cause, "取关失败")
            }
        }
    }
}
