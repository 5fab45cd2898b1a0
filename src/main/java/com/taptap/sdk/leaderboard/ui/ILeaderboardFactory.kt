/*
 * Creates leaderboard dialogs from their arguments, hiding which implementation is used.
 */
package com.taptap.sdk.leaderboard.ui

import com.taptap.sdk.leaderboard.data.model.LeaderboardDialogArguments

interface ILeaderboardFactory {
    fun createLeaderboardDialog(arguments: LeaderboardDialogArguments): ILeaderboardDialogFragment
}
