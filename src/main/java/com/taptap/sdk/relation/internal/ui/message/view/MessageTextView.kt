/*
 * Shows a plain text chat bubble. init fixes the maximum width, text size and padding from the
 * orientation at construction time. bindData then chooses the bubble style by sender: a blue
 * background with white text for messages the current user sent, and the default bubble with gray
 * text for received ones. The message text is handed to parseEmoji rather than assigned directly.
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
import com.taptap.sdk.relation.internal.extensions.parseEmoji
import com.taptap.sdk.relation.internal.model.MessageItem

internal class MessageTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseMessageView(context, attrs) {

    private val textContainer: ViewGroup by lazy {
        findViewById(R.id.message_text_only_container)
    }

    private val textContent: TextView by lazy {
        findViewById(R.id.message_text_only_content)
    }

    init {
        // The limits come from shared constants, so the text bubble wraps at the same maximum
        // width as other message types using them. The text is 12sp with 8dp padding in landscape,
        // and 14sp with 12dp padding in portrait.
        if (isLandscape()) {
            textContent.maxWidth = MAX_MESSAGE_WIDTH_LANDSCAPE
            textContent.textSize = 12F
            textContent.setPadding(8F.toPx(), 8F.toPx(), 8F.toPx(), 8F.toPx())
        } else {
            textContent.maxWidth = MAX_MESSAGE_WIDTH_PORTRAIT
            textContent.textSize = 14F
            textContent.setPadding(12F.toPx(), 12F.toPx(), 12F.toPx(), 12F.toPx())
        }
    }

    override fun getLayoutRes() = R.layout.view_message_text

    override fun bindData(message: MessageItem, position: Int) {
        // Both branches set the background and the text color, so a reused view never keeps the
        // other side's styling.
        if (message.isSender) {
            textContainer.setBackgroundResource(R.drawable.bg_chat_message_blue)
            textContent.setTextColor(
                resources.getColor(
                    com.taptap.sdk.common.R.color.tap_sdk_extension_background_keep_white
                )
            )
        } else {
            textContainer.setBackgroundResource(R.drawable.bg_chat_message)
            textContent.setTextColor(resources.getColor(com.taptap.sdk.common.R.color.tap_sdk_common_gray_08))
        }
        // The TextView itself is passed along with the raw text, and parseEmoji is what fills it.
        parseEmoji(textContent, message.contents.text)
    }
}
