/*
 * Looks up a user's profile by openId and unionId through fetchUserProfile, retrying under a fixed
 * strategy. Either the profile or a TapTapException is delivered to the callback.
 */
package com.taptap.sdk.relation.lite.internal

import com.taptap.sdk.common.network.retry.RetryStrategy
import com.taptap.sdk.common.network.retry.RetryUtils
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.relation.lite.internal.extensions.getErrorMessage
import com.taptap.sdk.relation.lite.internal.model.UserProfile

internal suspend fun RelationLiteRepository.getUserProfile(
  callback: TapTapCallback<UserProfile>,
  openId: String,
  unionId: String
) {
  try {
    val response =
      RetryUtils.retry(RetryStrategy.Fixed()) {
        fetchUserProfile(openId, unionId)
      }
    callback.onSuccess(response)
  } catch (exception: Throwable) {
    // The TapTapException wraps the text from getErrorMessage, which gets the caught exception
    // plus a fixed fallback string.
    callback.onFail(
      TapTapException(getErrorMessage(exception, "\u83b7\u53d6\u7528\u6237\u4fe1\u606f\u5931\u8d25"))
    )
  }
}
