/*
 * Supplies leaderboard dialogs for the ILeaderboardFactory interface by building AndroidX dialog
 * fragments from the given arguments.
 */
package com.taptap.sdk.leaderboard.androidx

import com.taptap.sdk.leaderboard.androidx.dialog.AndroidxLeaderboardDialogFragment
import com.taptap.sdk.leaderboard.data.model.LeaderboardDialogArguments
import com.taptap.sdk.leaderboard.ui.ILeaderboardDialogFragment
import com.taptap.sdk.leaderboard.ui.ILeaderboardFactory

class AndroidxLeaderboardFactory : ILeaderboardFactory {
    override fun createLeaderboardDialog(arguments: LeaderboardDialogArguments): ILeaderboardDialogFragment {
        // Each call delegates to newInstance, so the returned dialog is built from the arguments
        // passed here.
        return AndroidxLeaderboardDialogFragment.newInstance(arguments)
    }
}
