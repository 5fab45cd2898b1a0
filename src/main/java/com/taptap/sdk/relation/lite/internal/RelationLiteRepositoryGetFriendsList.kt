/*
 * Loads one page of the friends list via fetchFriendsListPage under a fixed retry strategy and
 * hands it to the callback. Any Throwable that escapes the retries is reported through onFail
 * instead.
 */
package com.taptap.sdk.relation.lite.internal

import com.taptap.sdk.common.network.retry.RetryStrategy
import com.taptap.sdk.common.network.retry.RetryUtils
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.relation.lite.internal.extensions.getErrorMessage
import com.taptap.sdk.relation.lite.internal.model.FriendsList

internal suspend fun RelationLiteRepository.getFriendsListInternal(
  callback: TapTapCallback<FriendsList>,
  nextPage: String
) {
  try {
    val result =
      RetryUtils.retry(RetryStrategy.Fixed()) { fetchFriendsListPage(nextPage) }
    callback.onSuccess(result)
  } catch (exception: Throwable) {
    // The failure message comes from getErrorMessage, which gets the exception and a fixed
    // fallback string.
    callback.onFail(
      TapTapException(
        getErrorMessage(exception, "\u83b7\u53d6\u597d\u53cb\u5217\u8868\u5931\u8d25")
      )
    )
  }
}
