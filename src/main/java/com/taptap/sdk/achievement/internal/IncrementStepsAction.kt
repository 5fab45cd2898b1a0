/*
 * Stores an increment locally before attempting the upload, so the steps are kept even when the
 * device is offline. The function validates the request, asks for older pending data to be
 * uploaded, saves the new entry under a fresh key, and uploads it only if the network is up.
 */
package com.taptap.sdk.achievement.internal

import java.util.UUID

internal suspend fun incrementStepsAction(achievementId: String, steps: Int) {
  logInfo("invoke incrementSteps")
  if (!checkActionValid(achievementId)) return
  // This random key names the stored entry and travels with the upload so the entry can be removed
  // later.
  val localKey = UUID.randomUUID().toString()
  TapAchievementInternal.tryUploadLocalData()
  logInfo("save increment data: key=$localKey, achievementId=$achievementId, steps=$steps")
  AchievementDataStore.saveIncrementData(achievementId, steps, localKey)

  // 检测网络是否可用
  if (!isNetworkAvailable()) {
    logInfo("checkActionValid fail, network not available")
    TapAchievementInternal.notifyAchievementError(
        achievementId,
        80030,
        "The network is currently unavailable")
    // Returning here leaves the saved entry in the store.
    return
  }
  with(TapAchievementInternal) { incrementAchievementInternal(achievementId, steps, localKey) }
}
