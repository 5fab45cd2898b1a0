/*
 * Starts the leaderboard flow from a host fragment by showing a filter dialog on the fragment's
 * activity, handing it the leaderboard id, SDK user id and callback.
 */
package com.taptap.sdk.leaderboard.androidx

import androidx.fragment.app.Fragment
import com.taptap.sdk.kit.internal.callback.LeaderboardCallback
import com.taptap.sdk.leaderboard.androidx.dialog.AndroidxLeaderboardFilterDialogFragment
import com.taptap.sdk.leaderboard.androidx.target.FragmentActivityTarget
import com.taptap.sdk.leaderboard.api.LeaderboardService
import com.taptap.sdk.leaderboard.data.model.LeaderboardFilterArguments
import com.taptap.sdk.servicemanager.annotation.Service

/**
 * TapTap排行榜服务实现
 */
@Service
class LeaderboardServiceImpl : LeaderboardService {

    override fun showLeaderboard(
        fragment: Fragment,
        leaderboardId: String,
        sdkUserId: String,
        callback: LeaderboardCallback
    ) {
        val dialogFragment = AndroidxLeaderboardFilterDialogFragment.newInstance(
            LeaderboardFilterArguments(
                leaderboardId = leaderboardId,
                sdkUserId = sdkUserId
            ),
            callback = callback
        )
        // requireActivity throws IllegalStateException when the fragment is not attached, so call
        // this only while the fragment is attached.
        dialogFragment.show(FragmentActivityTarget(fragment.requireActivity()))
    }

}
