/*
 * Shows an emoji message either as an image loaded with Glide or as plain text, depending on the
 * emoji style. The image size is fixed at construction: 48 in landscape or 64 in portrait, through
 * toPx. On each bind, one view is made visible and the other is hidden.
 */
package com.taptap.sdk.relation.internal.ui.message.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import com.bumptech.glide.Glide
import com.taptap.sdk.components.support.widgets.RoundedImageView
import com.taptap.sdk.kit.internal.extensions.gone
import com.taptap.sdk.kit.internal.extensions.isLandscape
import com.taptap.sdk.kit.internal.extensions.toPx
import com.taptap.sdk.kit.internal.extensions.visible
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.base.BaseMessageView
import com.taptap.sdk.relation.internal.model.MessageItem

internal class MessageEmojiView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseMessageView(context, attrs) {
    override fun getLayoutRes(): Int {
        return R.layout.view_message_emoji
    }

    private val multiEmoji: RoundedImageView by lazy {
        findViewById(R.id.message_emoji_multi)
    }
    private val singleEmoji: TextView by lazy {
        findViewById(R.id.message_emoji_single)
    }

    init {
        // 横屏
        if (isLandscape()) {
            multiEmoji.updateLayoutParams {
                width = 48f.toPx()
                height = 48f.toPx()
            }
        } else {
            multiEmoji.updateLayoutParams {
                width = 64f.toPx()
                height = 64f.toPx()
            }
        }
    }

    private fun loadMultiEmoji(item: MessageItem) {
        // Hides the text view so a view previously bound to a single emoji shows only the image.
        singleEmoji.gone()
        multiEmoji.visible()
        // Prefers the GIF address and falls back to image.url only when gifUrl is empty.
        val gif =
            item.emoji.image.gifUrl.ifEmpty { item.emoji.image.url }
        Glide.with(context)
            .load(gif)
            .placeholder(R.drawable.bg_chat_message)
            .into(multiEmoji)
    }

    private fun loadSingleEmoji(item: MessageItem) {
        singleEmoji.visible()
        multiEmoji.gone()
        singleEmoji.text = item.contents.text
    }

    override fun bindData(message: MessageItem, position: Int) {
        // default：大表情
        if (message.emoji.style == "default") {
            loadMultiEmoji(message)
        } else {
            loadSingleEmoji(message)
        }
    }
}
