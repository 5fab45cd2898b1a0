/*
 * Holds the leaderboard screen state as two read-only state flows: one with grouped leaderboard
 * ranks and the current selection, and one with the load state of the web page URL. getUserScores
 * and getLeaderboardUrl launch coroutines in viewModelScope that call the repository and write the
 * mapped results into these flows. If either call throws, it shows a toast and leaves the state
 * unchanged. onGroupSelected and onLeaderboardSelected change only the selection fields,
 * synchronously.
 */
package com.taptap.sdk.leaderboard.androidx.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taptap.sdk.common.network.throwable.TapNetworkException
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.extensions.showToast
import com.taptap.sdk.kit.internal.utils.NetworkUtil
import com.taptap.sdk.leaderboard.androidx.data.RankState
import com.taptap.sdk.leaderboard.repository.LeaderboardRepository
import com.taptap.sdk.profile.internal.ui.UiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LeaderboardViewModel(
    private val repository: LeaderboardRepository
) : ViewModel() {

    private val _rankState = MutableStateFlow(RankState())
    val rankState = _rankState.asStateFlow()

    /**
     * Starts as Loading and is only ever set to Success, so a failed URL fetch leaves the UI in
     * its loading state.
     */
    private val _webViewState = MutableStateFlow<UiState<String>>(UiState.Loading)
    val webViewState = _webViewState.asStateFlow()

    /**
     * Keeps the current group while it still holds the leaderboard, else picks the first group
     * containing it, else 0. Example: groups [A=[x], B=[y]], current 0, id "y" gives 1. With an
     * empty list it also returns 0.
     */
    private fun calculateGroupIndex(
        groups: List<RankState.Group>,
        leaderboardId: String,
        currentSelectedIndex: Int = -1
    ): Int {
        // 如果当前选中的group中列表包含传入的leaderboardId，保持当前选中不变
        if (currentSelectedIndex >= 0 && currentSelectedIndex < groups.size) {
            if (groups[currentSelectedIndex].leaderboards.map { it.id }.contains(leaderboardId))
                return currentSelectedIndex
        }
        // 否则查找包含leaderboardId的group
        val foundGroupIndex = groups.indexOfFirst { group ->
            group.leaderboards.any { it.id == leaderboardId }
        }
        return if (foundGroupIndex >= 0) foundGroupIndex else 0
    }

    private fun showErrorToast(error: Throwable, fallbackMessage: String) {
        // Network availability is checked first, so an offline failure shows the no-network text
        // even when the error is a TapNetworkException.
        val message = if (!NetworkUtil.isNetworkAvailable(TapTapKit.context)) {
            "当前无网络连接"
        } else if (error is TapNetworkException) {
            error.err.msg
        } else {
            // Any other error shows the caller's fallback text and returns early, so the shared
            // toast call below does not run a second time.
            showToast(fallbackMessage)
            return
        }
        showToast(message)
    }

    fun getLeaderboardUrl(leaderBoardID: String, collection: String) {
        viewModelScope.launch {
            try {
                val url = repository.getLeaderboardUrl(leaderBoardID, collection)
                this@LeaderboardViewModel._webViewState.value = UiState.Success(url)
            } catch (e: Throwable) {
                showErrorToast(e, "获取排行榜链接失败")
            }
        }
    }

    fun getUserScores(sdkUserId: String, leaderboardId: String) {
        viewModelScope.launch {
            try {
                repository.getUserScores(sdkUserId).let { response ->
                    val groups = response.groups.map { group ->
                        RankState.Group(
                            leaderboards = group.leaderboards.map { leaderboard ->
                                RankState.Group.Leaderboard(
                                    id = leaderboard.id,
                                    name = leaderboard.name,
                                    rank = leaderboard.score?.rank,
                                    rankDisplay = leaderboard.score?.rankDisplay,
                                )
                            },
                            name = group.name
                        )
                    }
                    // The update copies the latest state and passes its selectedGroupIndex, so a
                    // refresh keeps the user's chosen group. The requested id is stored even if no
                    // group contains it.
                    this@LeaderboardViewModel._rankState.update {
                        it.copy(
                            groups = groups,
                            selectedGroupIndex = calculateGroupIndex(groups, leaderboardId, it.selectedGroupIndex),
                            selectedLeaderboardId = leaderboardId,
                        )
                    }
                }
            } catch (e: Throwable) {
                showErrorToast(e, "获取排行榜数据失败")
            }
        }
    }

    /**
     * The index is stored without a range check, so callers must pass a valid position in groups.
     */
    fun onGroupSelected(index: Int) {
        this._rankState.update {
            it.copy(
                selectedGroupIndex = index
            )
        }
    }

    fun onLeaderboardSelected(selectedLeaderboardId: String) {
        this._rankState.update {
            it.copy(
                selectedLeaderboardId = selectedLeaderboardId
            )
        }
    }
}
