/*
 * Gives both callbacks empty defaults, so subclasses override only the outcome they need.
 */
package com.taptap.sdk.leaderboard.callback

abstract class TapTapLeaderboardResponseCallback<T> :
    ITapTapLeaderboardResponseCallback<T> {
    override fun onSuccess(data: T) {}
    override fun onFailure(code: Int, message: String) {}
}
