/*
 * Handles the outcome of one chat message send, identified by the send id it was built with. When
 * a result for that id arrives, it unregisters itself from TapRelationInternal. On success it
 * swaps the matching row in the fragment's message adapter for the returned message and redraws
 * that row on the main thread. In both cases it records a send-success or send-failed tracking
 * event for the current chat friend.
 */
package com.taptap.sdk.relation.internal.ui.portrait.chat

import com.taptap.sdk.relation.internal.MessageSendStateCallback
import com.taptap.sdk.relation.internal.RelationTracker
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.extensions.runOnMain
import com.taptap.sdk.relation.internal.model.MessageItem

class ChatSendCallback(
    private val msgSendId: String,
    private val fragment: PortraitChatFragment
) : MessageSendStateCallback {

    override fun onSendMessageResult(success: Boolean, message: MessageItem, sendState: Int) {
        // Results for other sends are ignored; it removes itself on its own result.
        if (msgSendId == message.sendMessageId) {
            TapRelationInternal.unregisterMessageStateCallback(this)
            if (success) {
                // The row is found by sendMessageId, not by position. If no row has that id, for
                // example after it was deleted, the row update is skipped but the success event
                // below is still tracked.
                fragment.messageAdapter.dataSet
                    .firstOrNull { it.sendMessageId == message.sendMessageId }
                    ?.also {
                        val index = fragment.messageAdapter.dataSet.indexOf(it)
                        // The incoming message replaces the old object at the same index, after
                        // its sendParams.sendState is set to the reported state. List size and
                        // order stay the same: a match at index 3 changes index 3 only.
                        fragment.messageAdapter.dataSet[index] = message.apply {
                            sendParams.sendState = sendState
                        }
                        // Only the redraw is posted to the main thread. The list write above runs
                        // on whichever thread delivers the result.
                        runOnMain {
                            fragment.messageAdapter.notifyItemChanged(
                                index,
                                Unit,
                            )
                        }
                    }
                RelationTracker.track(
                    "messageSendSuccess",
                    "message_detail",
                    "message",
                    mapOf(
                        "message_obj_type" to "userMsg",
                        "message_obj_id" to TapRelationInternal
                            .currentChattingFriend.user.sdkUserId
                    ),
                    null,
                    mapOf(
                        "message_id" to message.messageId,
                        "game_id" to TapRelationInternal.tapAppId,
                        "message_type" to "message_words"
                    )
                )
            } else {
                // Unlike the success event, the failure event carries a fixed failed_reason and
                // the local send id instead of message_id.
                RelationTracker.track(
                    "messageSendFailed",
                    "message_detail",
                    "message",
                    mapOf(
                        "message_obj_type" to "userMsg",
                        "message_obj_id" to TapRelationInternal
                            .currentChattingFriend.user.sdkUserId
                    ),
                    mapOf("failed_reason" to "send message failed"),
                    mapOf(
                        "game_id" to TapRelationInternal.tapAppId,
                        "message_type" to "message_words",
                        "send_message_id" to msgSendId
                    )
                )
            }
        }
    }
}
