/*
 * A callback is registered for each quick-message send and waits for the result whose
 * sendMessageId matches the id it was built with. It then reports success or failure to
 * RelationTracker under the message_detail page and the fast_msg object type. Both paths share the
 * same ctx and the same quick message fields and differ only in where those fields go.
 */
package com.taptap.sdk.relation.internal.ui.portrait.chat

import com.taptap.sdk.relation.internal.MessageSendStateCallback
import com.taptap.sdk.relation.internal.RelationTracker
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.model.MessageItem
import com.taptap.sdk.relation.internal.model.QuickMessage

/**
 * Tracks the send result of one quick message, then unregisters itself.
 */
internal class QuickMessageSendCallback(
  private val quickMsgSendId: String,
  private val quickMessage: QuickMessage,
  private val position: Int
) : MessageSendStateCallback {
  override fun onSendMessageResult(success: Boolean, message: MessageItem, index: Int) {
    // Results for other messages are ignored. Only the send id this callback was created with is
    // tracked, and its result unregisters this callback, so it runs at most once.
    if (quickMsgSendId == message.sendMessageId) {
      // The callback is unregistered before tracking, so it is removed even if tracking throws.
      TapRelationInternal.unregisterMessageStateCallback(this)
      if (success) {
        // Success sends the delivered messageId with all fields in args, and the position is
        // turned into a string, so 3 becomes "3". The friend id is read from currentChattingFriend
        // when the result arrives, not when the callback was created.
        RelationTracker.track(
          action = "messageSendSuccess",
          page = "message_detail",
          objectType = "fast_msg",
          ctx = mapOf(
            "message_obj_type" to "userMsg",
            "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
          ),
          args = mapOf(
            "message_id" to message.messageId,
            "msg_text" to quickMessage.text,
            "game_id" to TapRelationInternal.tapAppId,
            "fast_msg_index" to position.toString(),
            "quick_msg_type" to quickMessage.extraLog.quickMessageType,
            "quick_msg_id" to quickMessage.extraLog.quickMessageId
          )
        )
      } else {
        // Failure reports the local quickMsgSendId instead of messageId. The quick message details
        // go in extras, while args carries only a fixed failed_reason.
        RelationTracker.track(
          action = "messageSendFailed",
          page = "message_detail",
          objectType = "fast_msg",
          ctx = mapOf(
            "message_obj_type" to "userMsg",
            "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
          ),
          args = mapOf("failed_reason" to "send quick message failed"),
          extras = mapOf(
            "send_message_id" to quickMsgSendId,
            "msg_text" to quickMessage.text,
            "game_id" to TapRelationInternal.tapAppId,
            "fast_msg_index" to position.toString(),
            "quick_msg_type" to quickMessage.extraLog.quickMessageType,
            "quick_msg_id" to quickMessage.extraLog.quickMessageId
          )
        )
      }
    }
  }
}
