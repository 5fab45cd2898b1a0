/*
 * Exposes the achievement operations as static entry points that Java can call. Each one first
 * checks `TapSdkChecker.checkInitialize()` and silently returns when that check fails; otherwise
 * it hands straight off to `TapAchievementInternal`. No state is held here, and the toast flag is
 * written directly onto `TapAchievementInternal.isToastEnable`.
 */
package com.taptap.sdk.achievement

import com.taptap.sdk.achievement.internal.TapAchievementInternal
import com.taptap.sdk.initializer.api.check.TapSdkChecker

object TapTapAchievement {
    @JvmStatic
    fun increment(achievementId: String, steps: Int = 1) {
        if (!TapSdkChecker.checkInitialize()) {
            return
        }
        TapAchievementInternal.incrementSteps(achievementId, steps)
    }

    @JvmStatic
    fun registerCallback(callback: TapAchievementCallback) {
        if (!TapSdkChecker.checkInitialize()) {
            return
        }
        TapAchievementInternal.registerAchievementCallback(callback)
    }

    @JvmStatic
    fun setToastEnable(enable: Boolean) {
        if (!TapSdkChecker.checkInitialize()) {
            return
        }
        TapAchievementInternal.isToastEnable = enable
    }

    @JvmStatic
    fun showAchievements() {
        if (!TapSdkChecker.checkInitialize()) {
            return
        }
        TapAchievementInternal.showAchievements()
    }

    @JvmStatic
    fun unlock(achievementId: String) {
        if (!TapSdkChecker.checkInitialize()) {
            return
        }
        TapAchievementInternal.unlockAchievement(achievementId)
    }

    @JvmStatic
    fun unregisterCallback(callback: TapAchievementCallback) {
        if (!TapSdkChecker.checkInitialize()) {
            return
        }
        TapAchievementInternal.unregisterAchievementCallback(callback)
    }
}
