/*
 * Shows a toast reading "achievement unlocked" with the achievement's name, but only while toasts
 * are enabled.
 */
package com.taptap.sdk.achievement.ui

import com.taptap.sdk.achievement.bean.AchievementInfo
import com.taptap.sdk.achievement.internal.TapAchievementInternal
import com.taptap.sdk.kit.internal.extensions.showToast

/**
 * The toast of a newly unlocked achievement, unless the game turned toasts off.
 */
internal object AchievementToastManager {
    fun showToast(achievementInfo: AchievementInfo) {
        // The switch is read on every call, so turning toasts off applies to the next unlock.
        if (TapAchievementInternal.isToastEnable) {
            showToast("成就已解锁：${achievementInfo.name}")
        }
    }
}
