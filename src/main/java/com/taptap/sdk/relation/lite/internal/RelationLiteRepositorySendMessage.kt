/*
 * Sends a message request through sendMessageRequest under a fixed retry strategy and reports the
 * result, or a TapTapException built from getErrorMessage, to the callback.
 */
package com.taptap.sdk.relation.lite.internal

import com.taptap.sdk.common.network.retry.RetryStrategy
import com.taptap.sdk.common.network.retry.RetryUtils
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.relation.lite.internal.extensions.getErrorMessage
import com.taptap.sdk.relation.lite.internal.model.MessageSendRequest
import com.taptap.sdk.relation.lite.internal.model.SendMessageResult

internal suspend fun RelationLiteRepository.sendMessage(
  callback: TapTapCallback<SendMessageResult>?,
  request: MessageSendRequest
) {
  try {
    val result =
      RetryUtils.retry(RetryStrategy.Fixed()) { sendMessageRequest(request) }
    // The callback may be null; the send still runs, and its success or failure is then dropped
    // silently.
    callback?.onSuccess(result)
  } catch (exception: Throwable) {
    callback?.onFail(
      TapTapException(
        getErrorMessage(
          exception,
          "\u53d1\u9001\u5931\u8d25"
        )
      )
    )
  }
}
