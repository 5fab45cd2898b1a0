/*
 * Waits for the send result of one outgoing message, matched by its send id. On its first matching
 * result it unregisters itself from TapRelationInternal. On success it puts the returned message,
 * with the reported send state, into the fragment's adapter list and refreshes that row on the
 * main thread, then logs messageSendSuccess. On failure it logs messageSendFailed.
 */
package com.taptap.sdk.relation.internal.ui.portrait.chat

import com.taptap.sdk.relation.internal.MessageSendStateCallback
import com.taptap.sdk.relation.internal.RelationTracker
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.extensions.runOnMain
import com.taptap.sdk.relation.internal.model.MessageItem

internal class SendMessageCallback(
    private val msgSendId: String,
    private val chat: PortraitChatFragment
) : MessageSendStateCallback {

    override fun onSendMessageResult(isSuccess: Boolean, message: MessageItem, sendState: Int) {
        // Results for other sends are ignored; it is removed on its own result, so it runs once.
        if (msgSendId != message.sendMessageId) return
        TapRelationInternal.unregisterMessageStateCallback(this)
        if (isSuccess) {
            // Finds the row by sendMessageId. If no row matches, the list stays unchanged, but
            // success is still tracked.
            chat.messageAdapter.dataSet.firstOrNull { it.sendMessageId == message.sendMessageId }?.also {
                val index = chat.messageAdapter.dataSet.indexOf(it)
                // The incoming message object replaces the stored one, and its sendState is
                // overwritten by the callback's sendState argument.
                chat.messageAdapter.dataSet[index] = message.apply {
                    sendParams.sendState = sendState
                }
                // Posts the row refresh to the main thread, with Unit as the payload.
                runOnMain {
                    chat.messageAdapter.notifyItemChanged(index, Unit)
                }
            }
            // The success arguments carry the message id. message_obj_id comes from the friend
            // currently being chatted with.
            RelationTracker.track(
                action = "messageSendSuccess",
                page = "message_detail",
                objectType = "message",
                ctx = mutableMapOf(
                    "message_obj_type" to "userMsg",
                    "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId,
                ),
                args = mutableMapOf(
                    "message_id" to message.messageId,
                    "game_id" to TapRelationInternal.tapAppId,
                    "message_type" to "message_words"
                )
            )
        } else {
            // The failure arguments hold only a fixed reason. The game id, message type and send
            // id go into extras.
            RelationTracker.track(
                action = "messageSendFailed",
                page = "message_detail",
                objectType = "message",
                ctx = mutableMapOf(
                    "message_obj_type" to "userMsg",
                    "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId,
                ),
                args = mutableMapOf(
                    "failed_reason" to "send message failed"
                ),
                extras = mutableMapOf(
                    "game_id" to TapRelationInternal.tapAppId,
                    "message_type" to "message_words",
                    "send_message_id" to msgSendId
                )
            )
        }
    }

}
