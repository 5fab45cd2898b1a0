/*
 * Records tracking events for the full-size image viewer of one chat message. A click event fires
 * when the download button is pressed, and a view event fires when the image opens. Both carry the
 * message id, message type and a sender flag under the fragment's tracking context.
 */
package com.taptap.sdk.relation.internal.ui.portrait.chat

import com.flyjingfish.openimagelib.OpenImage.MediaActionCallback
import com.taptap.sdk.relation.internal.RelationTracker
import com.taptap.sdk.relation.internal.extensions.getTrackMessageType
import com.taptap.sdk.relation.internal.extensions.isSender
import com.taptap.sdk.relation.internal.model.MessageItem

internal class ImageMessageActions(
    private val fragment: PortraitChatFragment,
    private val message: MessageItem
) : MediaActionCallback {
    override fun onDownloadButtonClick() {
        // The sender flag is sent as the string "1" when message.isSender() is true and "0"
        // otherwise.
        RelationTracker.click(
            "message_detail",
            "message_big_image_download_btn",
            fragment.trackCtxMap,
            mapOf(
                "message_id" to message.messageId,
                "message_type" to message.getTrackMessageType(),
                "is_send_by_current_user" to if (message.isSender()) "1" else "0"
            )
        )
    }

    override fun onImageOpen() {
        RelationTracker.view(
            "message_detail",
            "message_big_image",
            fragment.trackCtxMap,
            mapOf(
                "message_id" to message.messageId,
                "message_type" to message.getTrackMessageType(),
                "is_send_by_current_user" to if (message.isSender()) "1" else "0"
            )
        )
    }
}
