/*
 * One achievement's result as the callbacks report it.
 */
package com.taptap.sdk.achievement

data class TapTapAchievementResult(
    val achievementId: String,
    val achievementName: String,
    val type: TapTapAchievementType,
    val currentSteps: Int
)
