/*
 * Sends one achievement outcome to every registered callback, chosen by mode. Mode 0 sends only
 * the code. Mode 2 reports the main achievement's current steps. Mode 1, and any other value,
 * shows a toast and reports each newly unlocked achievement. Callbacks run over an array copy, so
 * changes to the list during dispatch do not affect the loop.
 */
package com.taptap.sdk.achievement.internal

import com.taptap.sdk.achievement.TapTapAchievementResult
import com.taptap.sdk.achievement.TapTapAchievementType
import com.taptap.sdk.achievement.bean.AchievementResponse
import com.taptap.sdk.achievement.ui.AchievementToastManager

internal fun notifyAchievementSuccessAction(mode: Int, result: AchievementResponse?, code: Int) {
  // Mode 0 only reports the code, without achievement details
  if (mode == 0) {
    TapAchievementInternal.achievementCallbacks.toTypedArray().forEach { item ->
      item.onAchievementSuccess(code)
    }
    return
  }
  // Every mode except 0 needs a result; a null result ends the call with no notification.
  if (result == null) return
  val resultCode = code
  val achievementId = result.achievement.id

  when (mode) {
    2 -> {
      TapAchievementInternal.achievementCallbacks.toTypedArray().forEach { item ->
        item.onAchievementSuccess(
            resultCode,
            TapTapAchievementResult(
                achievementId,
                result.achievement.name,
                TapTapAchievementType.NORMAL,
                result.achievement.currentSteps))
      }
      return
    }
    // Mode 1 stops early unless the main or the platinum achievement was just unlocked. Unlisted
    // modes skip this check and go straight to the unlock checks.
    1 -> {
      if (result.platinumAchievement?.newlyUnlocked != true &&
          result.achievement.newlyUnlocked != true) {
        return
      }
    }
  }

  // Both blocks can run. With both achievements unlocked, listeners get the NORMAL report first,
  // then the PLATINUM one, and two toasts are shown.
  if (result.achievement.newlyUnlocked) {
    // 显示Toast
    AchievementToastManager.showToast(result.achievement)
    // 通过
    TapAchievementInternal.achievementCallbacks.toTypedArray().forEach { item ->
      item.onAchievementSuccess(
          resultCode,
          TapTapAchievementResult(
              achievementId,
              result.achievement.name,
              TapTapAchievementType.NORMAL,
              result.achievement.currentSteps))
    }
  }
  // The platinum part is nullable, so a missing value counts as not unlocked.
  if (result.platinumAchievement?.newlyUnlocked == true) {
    // 显示Toast
    AchievementToastManager.showToast(result.platinumAchievement)
    // 通过
    TapAchievementInternal.achievementCallbacks.toTypedArray().forEach { item ->
      item.onAchievementSuccess(
          resultCode,
          TapTapAchievementResult(
              result.platinumAchievement.id,
              result.platinumAchievement.name,
              TapTapAchievementType.PLATINUM,
              result.platinumAchievement.currentSteps))
    }
  }
}
