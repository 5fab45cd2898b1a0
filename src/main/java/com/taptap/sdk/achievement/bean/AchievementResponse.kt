/*
 * Serializable response pairing an achievement with an optional platinum achievement, left null
 * when the JSON omits platinum_achievement.
 */
package com.taptap.sdk.achievement.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AchievementResponse(
    val achievement: AchievementInfo,
    @SerialName("platinum_achievement")
    val platinumAchievement: AchievementInfo? = null
)
