/*
 * Shows a deleted-message bubble whose styling depends on whether the current user sent the
 * message. Width, text size and padding are fixed at construction for the orientation. bindData
 * picks colors and alpha for the sender or receiver side and then sets the text from the message.
 */
package com.taptap.sdk.relation.internal.ui.message.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import com.taptap.sdk.kit.internal.extensions.isLandscape
import com.taptap.sdk.kit.internal.extensions.toPx
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.base.BaseMessageView
import com.taptap.sdk.relation.internal.extensions.MAX_MESSAGE_WIDTH_LANDSCAPE
import com.taptap.sdk.relation.internal.extensions.MAX_MESSAGE_WIDTH_PORTRAIT
import com.taptap.sdk.relation.internal.extensions.isSender
import com.taptap.sdk.relation.internal.model.MessageItem

internal class MessageDeletedView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseMessageView(context, attrs) {
    override fun getLayoutRes(): Int {
        return R.layout.view_message_deleted
    }

    /**
     * Both lookups resolve on first access. For deleteContent that first access happens in the
     * init block below.
     */
    private val deleteContainer: ViewGroup by lazy {
        findViewById(R.id.message_deleted_container)
    }
    private val deleteContent: TextView by lazy {
        findViewById(R.id.message_deleted_content)
    }

    init {
        // 横屏
        if (isLandscape()) {
            deleteContent.maxWidth = MAX_MESSAGE_WIDTH_LANDSCAPE
            deleteContent.textSize = 12f
            deleteContent.setPadding(8f.toPx(), 8f.toPx(), 8f.toPx(), 8f.toPx())
        } else {
            deleteContent.maxWidth = MAX_MESSAGE_WIDTH_PORTRAIT
            deleteContent.textSize = 14f
            deleteContent.setPadding(12f.toPx(), 12f.toPx(), 12f.toPx(), 12f.toPx())
        }
    }

    override fun bindData(message: MessageItem, position: Int) {
        // A sender gets the blue background with white text at full opacity. A receiver gets the
        // default background with gray text at 0.6 alpha.
        if (message.isSender()) {
            deleteContainer.setBackgroundResource(R.drawable.bg_chat_message_blue)
            deleteContent.setTextColor(
                resources.getColor(
                    com.taptap.sdk.common.R.color.tap_sdk_extension_background_keep_white
                )
            )
            // Both branches set color and alpha, so binding again for the other side leaves
            // nothing from the earlier binding.
            deleteContent.alpha = 1f
        } else {
            deleteContainer.setBackgroundResource(R.drawable.bg_chat_message)
            deleteContent.alpha = 0.6f
            deleteContent.setTextColor(
                resources.getColor(
                    com.taptap.sdk.common.R.color.tap_sdk_common_gray_04
                )
            )
        }
        // The shown wording comes from the message's contents.text, not from the layout.
        deleteContent.text = message.contents.text
    }
}
