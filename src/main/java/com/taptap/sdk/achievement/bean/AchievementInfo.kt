package com.taptap.sdk.achievement.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One achievement as the server answers it, with the user's steps and whether this call unlocked it.
 */
@Serializable
data class AchievementInfo(
    val id: String,
    val name: String = "",
    @SerialName("current_steps")
    val currentSteps: Int = 0,
    @SerialName("newly_unlocked")
    val newlyUnlocked: Boolean = false
)
