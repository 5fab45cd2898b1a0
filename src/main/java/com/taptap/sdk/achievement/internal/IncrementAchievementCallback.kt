/*
 * Handles the server's answer to one increment-steps upload. On success it records tracking and
 * notifies the progress listeners. When the increment newly unlocks the achievement, it also sends
 * an unlock notification. It then deletes the stored increment entry named by localKey. On
 * failure, only a server error deletes that entry and maps to an error code. A parse error is only
 * tracked. Any other failure reports an error and leaves the stored entry and the uploading list
 * untouched.
 */
package com.taptap.sdk.achievement.internal

import com.taptap.sdk.achievement.bean.AchievementResponse
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.http.TapHttpException

internal class IncrementAchievementCallback(
    private val localKey: String,
    private val sessionId: String,
    private val achievementId: String,
) : TapTapCallback<AchievementResponse> {
  override fun onSuccess(result: AchievementResponse) {
    logInfo("incrementSteps success: result=$result, sessionId=$localKey")
    // Tracking takes the sessionId constructor value, which is separate from localKey, the storage
    // key.
    AchievementTracker.trackSuccess(
        "increment",
        sessionId,
        achievementId,
    )
    with(TapAchievementInternal) {
      // Progress update for every successful increment
      notifyAchievementSuccess(
          70002,
          2,
          result)
      // An increment that unlocks the achievement therefore fires two notifications: the mode 2
      // progress report first, then the mode 1 unlock.
      if (result.achievement.newlyUnlocked) {
        notifyAchievementSuccess(
            70001,
            1,
            result)
      }
    }

    // An empty localKey means there is no stored entry to clear. Otherwise the key leaves the
    // uploading list before its data is deleted.
    if (localKey.isNotEmpty()) {
      TapAchievementInternal.removeFromUploadingList(localKey)
      logInfo("remove increment data: sessionId=$localKey")
      AchievementDataStore.removeIncrementData(localKey)
    }
  }

  /**
   * Cancelling does not touch the stored entry or the uploading list.
   */
  override fun onCancel() {
    super.onCancel()
  }

  override fun onFail(exception: TapTapException) {
    logError("incrementSteps fail, cause=${exception.message}", exception)
    // A server rejection is treated as final, so tracking records the server's code and message,
    // and the stored entry is discarded.
    if (exception is TapHttpException.ServerError) {
      AchievementTracker.trackFail(
          "increment",
          sessionId,
          achievementId,
          exception.error.code,
          exception.error.msg,
      )
      if (localKey.isNotEmpty()) {
        TapAchievementInternal.removeFromUploadingList(localKey)
        logInfo("remove increment data: sessionId=$localKey")
        AchievementDataStore.removeIncrementData(localKey)
      }

      // 拼装并返回对应的错误码
      val errorCode =
          when (exception.error.error) {
            "access_denied" -> {
              // Only the exact string "access_denied" maps to 80010. Any other value, including
              // null, falls to 80020.
              80010
            }
            else -> {
              80020
            }
          }
      // A null server error string is reported as an empty message.
      TapAchievementInternal.notifyAchievementError(
          achievementId, errorCode, exception.error.error ?: "")
    } else if (exception is TapHttpException.ParseDataError) {
      // 本地反序列化错误
      AchievementTracker.trackFail(
          "increment",
          sessionId,
          achievementId,
          exception.httpCode,
          exception.message,
      )
    } else {
      // Every failure that is neither a server nor a parse error lands here with 80100. Parse
      // errors notify no listener.
      TapAchievementInternal.notifyAchievementError(
          achievementId,
          80100,
          "Unknown error: ${exception.message}")
    }
  }
}
