/*
 * Forwards a message send request unchanged to the API service; retrying and error reporting
 * happen in RelationLiteRepository.sendMessage.
 */
package com.taptap.sdk.relation.lite.internal

import com.taptap.sdk.relation.lite.internal.model.MessageSendRequest
import com.taptap.sdk.relation.lite.internal.model.SendMessageResult

internal suspend fun sendMessageRequest(request: MessageSendRequest): SendMessageResult {
  return RelationLiteRepository.apiService.sendMessage(request)
}
