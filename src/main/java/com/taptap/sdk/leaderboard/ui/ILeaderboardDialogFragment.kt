/*
 * Shows the dialog at a Target and hides it again.
 */
package com.taptap.sdk.leaderboard.ui

interface ILeaderboardDialogFragment {
    fun show(target: Target)
    fun hide()
}
