/*
 * Callbacks through which achievement results reach the game.
 */
package com.taptap.sdk.achievement

/**
 * The results of unlock and increment: 70001 unlocked, 70002 progress; failures carry 800xx.
 */
interface TapAchievementCallback {
    fun onAchievementSuccess(code: Int, result: TapTapAchievementResult)

    /**
     * Empty by default, so implementers need not handle code-only results.
     */
    fun onAchievementSuccess(code: Int) {}

    fun onAchievementFailure(achievementId: String, errorCode: Int, errorMessage: String)
}
