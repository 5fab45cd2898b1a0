/*
 * Tracks the outcome of a single quick message send. Instances receive results only while
 * registered with TapRelationInternal. The first result whose send id matches unregisters the
 * instance and reports either a success or a failure event through RelationTracker. Both events
 * carry the quick message's text, type, id and list index.
 */
package com.taptap.sdk.relation.internal.ui.landscape

import com.taptap.sdk.relation.internal.MessageSendStateCallback
import com.taptap.sdk.relation.internal.RelationTracker
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.model.MessageItem
import com.taptap.sdk.relation.internal.model.QuickMessage

/**
 * quickMsgSendId is compared with each incoming result; quickMessage and position only feed the
 * tracked fields, with position sent as a string, so 2 becomes "2".
 */
internal class QuickMessageSendCallback(
    private val quickMsgSendId: String,
    private val quickMessage: QuickMessage,
    private val position: Int
) : MessageSendStateCallback {

    /**
     * Called for each send result while this callback is registered; sendState is not read here.
     */
    override fun onSendMessageResult(isSuccess: Boolean, message: MessageItem, sendState: Int) {
        // Matching uses the local send id rather than the server messageId, so results for other
        // sends are ignored; its own result unregisters this listener.
        if (quickMsgSendId == message.sendMessageId) {
            TapRelationInternal.unregisterMessageStateCallback(this@QuickMessageSendCallback)
            // Both branches use the current chatting friend's sdkUserId as context. Success adds
            // the server message_id. Failure passes a fixed failed_reason positionally and puts
            // the local send id in extras instead.
            if (isSuccess) {
                // 上报快捷消息发送成功
                RelationTracker.track(
                    action = "messageSendSuccess",
                    page = "message_detail",
                    objectType = "fast_msg",
                    ctx = mutableMapOf(
                        "message_obj_type" to "userMsg",
                        "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
                    ),
                    args = mutableMapOf(
                        "message_id" to message.messageId,
                        "msg_text" to quickMessage.text,
                        "game_id" to TapRelationInternal.tapAppId,
                        "fast_msg_index" to position.toString(),
                        "quick_msg_type" to quickMessage.extraLog.quickMessageType,
                        "quick_msg_id" to quickMessage.extraLog.quickMessageId,
                    )
                )
            } else {
                // 上报快捷消息发送失败
                RelationTracker.track(
                    action = "messageSendFailed",
                    page = "message_detail",
                    objectType = "fast_msg",
                    ctx = mutableMapOf(
                        "message_obj_type" to "userMsg",
                        "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
                    ),
                    mutableMapOf(
                        "failed_reason" to "send quick message failed"
                    ),
                    extras = mutableMapOf(
                        "send_message_id" to quickMsgSendId,
                        "msg_text" to quickMessage.text,
                        "game_id" to TapRelationInternal.tapAppId,
                        "fast_msg_index" to position.toString(),
                        "quick_msg_type" to quickMessage.extraLog.quickMessageType,
                        "quick_msg_id" to quickMessage.extraLog.quickMessageId,
                    )
                )
            }
        }
    }
}
