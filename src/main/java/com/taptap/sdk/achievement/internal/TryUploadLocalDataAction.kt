/*
 * Replays persisted unlock and increment entries, running the consistency check before and after.
 * All unlock entries are dispatched before any increment entry. Each stored key is decoded and
 * sent again with its original key, so the upload stays tied to its stored entry.
 */
package com.taptap.sdk.achievement.internal

import com.taptap.sdk.kit.internal.json.TapJson

internal suspend fun tryUploadLocalDataAction() {
  TapAchievementInternal.checkDataConsistency()
  val localUnlock = AchievementDataStore.getLocalUnlockData()
  localUnlock?.let {
    for (key in it.keys()) {
      // Keys already in the uploading list are skipped, so an entry with an upload in flight is
      // not sent twice.
      if (!TapAchievementInternal.isInUploadingList(key)) {
        // An entry that fails to decode gives null and is skipped, but it stays in the store.
        val data = TapJson.decodeFromString<AchievementLocalData>(it.getString(key))
        data?.let {
          logInfo(
              "try upload unlock: key=$key, achievementId=${data.achievementId}"
          )
          TapAchievementInternal.unlockAchievementInternal(data.achievementId, key)
        }
      }
    }
  }
  val localIncrement = AchievementDataStore.getLocalIncrementData()
  localIncrement?.let {
    for (key in it.keys()) {
      if (!TapAchievementInternal.isInUploadingList(key)) {
        val data = TapJson.decodeFromString<AchievementLocalData>(it.getString(key))
        data?.let {
          logInfo(
              "try upload increment: key=$key, achievementId=${data.achievementId}, steps=${data.steps}"
          )
          // The stored key is reused rather than a new one, so a later success removes this same
          // entry.
          TapAchievementInternal.incrementAchievementInternal(
              data.achievementId, data.steps, key)
        }
      }
    }
  }
  TapAchievementInternal.checkDataConsistency()
}
