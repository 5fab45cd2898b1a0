/*
 * Records analytics for one chat message's full-size image viewer. Opening the viewer logs a view
 * event, and tapping download logs a click. Both events are logged on the message_detail page with
 * the fragment's tracking context.
 */
package com.taptap.sdk.relation.internal.ui.portrait.chat

import com.taptap.sdk.relation.internal.RelationTracker
import com.taptap.sdk.relation.internal.extensions.getTrackMessageType
import com.taptap.sdk.relation.internal.extensions.isSender
import com.taptap.sdk.relation.internal.model.MessageItem

import com.flyjingfish.openimagelib.OpenImage.MediaActionCallback

internal class ImageOpenCallback(
    private val chat: PortraitChatFragment,
    private val message: MessageItem
) : MediaActionCallback {

    /**
     * Sends the message id, its tracking type, and whether the current user sent it. The sender
     * flag is encoded as "1" or "0".
     */
    override fun onImageOpen() {
        RelationTracker.view(
            "message_detail",
            "message_big_image",
            chat.trackCtxMap,
            mutableMapOf(
                "message_id" to message.messageId,
                "message_type" to message.getTrackMessageType(),
                "is_send_by_current_user" to if (message.isSender()) "1" else "0",
            )
        )
    }

    /**
     * Uses the same arguments as onImageOpen, logged as a click on the download button.
     */
    override fun onDownloadButtonClick() {
        RelationTracker.click(
            "message_detail",
            "message_big_image_download_btn",
            chat.trackCtxMap,
            mutableMapOf(
                "message_id" to message.messageId,
                "message_type" to message.getTrackMessageType(),
                "is_send_by_current_user" to if (message.isSender()) "1" else "0",
            )
        )
    }

}
