/*
 * Renders a shared moment as a fixed-width card with a title, a summary and an optional thumbnail.
 * Construction picks the card width, thumbnail size, title text size and padding from the
 * orientation, and onMeasure keeps forcing that width. bindData fills in the text and switches the
 * thumbnail between hidden, a video cover with a duration label, and an image cover, according to
 * the topic type. It also wires a click on the whole card that records tracking and then navigates
 * with the shared URL and URI under one session id.
 */
package com.taptap.sdk.relation.internal.ui.message.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.taptap.sdk.kit.internal.extensions.generateSessionId
import com.taptap.sdk.kit.internal.extensions.gone
import com.taptap.sdk.kit.internal.extensions.isLandscape
import com.taptap.sdk.kit.internal.extensions.setDebounceClickListener
import com.taptap.sdk.kit.internal.extensions.toPx
import com.taptap.sdk.kit.internal.extensions.visible
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.base.BaseMessageView
import com.taptap.sdk.relation.internal.extensions.getImageCover
import com.taptap.sdk.relation.internal.extensions.getVideoCover
import com.taptap.sdk.relation.internal.extensions.getVideoDuration
import com.taptap.sdk.relation.internal.extensions.goTapTap
import com.taptap.sdk.relation.internal.extensions.trackClick
import com.taptap.sdk.relation.internal.model.MessageItem

internal class MessageMomentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseMessageView(context, attrs) {
    private val momentTitle by lazy { findViewById<TextView>(R.id.message_moment_title) }
    private val momentContent by lazy { findViewById<TextView>(R.id.message_moment_content) }
    private val momentVideoDuration by lazy { findViewById<TextView>(R.id.message_moment_video_duration) }
    private val momentImage by lazy { findViewById<ImageView>(R.id.message_moment_image) }
    private val momentContainer by lazy { findViewById<ViewGroup>(R.id.message_moment_container) }
    /**
     * These initializers run before init, which reads them to size the thumbnail once; bindData
     * never resizes it.
     */
    private val landscapeWidth: Int = 208f.toPx()
    private val portraitWidth: Int = 256f.toPx()
    private val landscapeImageWidth: Int = 74f.toPx()
    private val landscapeImageHeight: Int = 42f.toPx()
    private val portraitImageWidth: Int = 96f.toPx()
    private val portraitImageHeight: Int = 54f.toPx()

    init {
        val currentWidth = if (isLandscape()) landscapeWidth else portraitWidth
        this.layoutParams = ViewGroup.LayoutParams(currentWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (isLandscape()) {
            // The thumbnail box is fixed here, for example 96 by 54 converted units in portrait.
            // The centerCrop used in bindData fills that box, cropping any cover with a different
            // ratio.
            momentImage.layoutParams = (momentImage.layoutParams as ViewGroup.LayoutParams).apply {
                width = landscapeImageWidth
                height = landscapeImageHeight
            }
            momentTitle.textSize = 12f
            // 横屏下调整 padding
            momentContainer.setPadding(8f.toPx(), 8f.toPx(), 8f.toPx(), 8f.toPx())
        } else {
            momentImage.layoutParams = (momentImage.layoutParams as ViewGroup.LayoutParams).apply {
                width = portraitImageWidth
                height = portraitImageHeight
            }
            momentTitle.textSize = 14f
            // 竖屏下调整 padding
            momentContainer.setPadding(12f.toPx(), 12f.toPx(), 12f.toPx(), 12f.toPx())
        }
    }

    override fun getLayoutRes() = R.layout.view_message_moment

    /**
     * Width is forced to the orientation's exact width regardless of the parent's spec, while
     * height follows the incoming spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(
                if (isLandscape()) landscapeWidth else portraitWidth,
                MeasureSpec.EXACTLY
            ), heightMeasureSpec
        )
    }

    override fun bindData(message: MessageItem, position: Int) {
        momentTitle.text = message.moment.topic.title
        momentContent.text = message.moment.topic.summary
        // When both title and summary are empty, the summary line gets a fixed placeholder text so
        // the card is never blank; the title stays empty.
        if (message.moment.topic.title.isEmpty() && message.moment.topic.summary.isEmpty()) {
            momentContent.text = "动态详情"
        }
        // Type 0 hides the thumbnail and duration, 1 shows a video cover with its duration label,
        // and 2 shows an image cover without one. Any other value matches no branch, so visibility
        // and the loaded image stay as the previous bind of this view left them.
        when (message.moment.topic.type) {
            0 -> {
                momentImage.gone()
                momentVideoDuration.gone()
            }

            1 -> {
                momentImage.visible()
                momentVideoDuration.visible()
                momentVideoDuration.text = message.moment.getVideoDuration()
                val requestOptions = RequestOptions()
                    .placeholder(R.drawable.bg_chat_message)
                    .error(R.drawable.bg_chat_message)
                    .centerCrop()
                Glide.with(context)
                    .load(message.moment.getVideoCover())
                    .apply(requestOptions)
                    .into(momentImage)
            }

            2 -> {
                momentImage.visible()
                momentVideoDuration.gone()
                val requestOptions = RequestOptions()
                    .placeholder(R.drawable.bg_chat_message)
                    .error(R.drawable.bg_chat_message)
                    .centerCrop()
                Glide.with(context)
                    .load(message.moment.getImageCover())
                    .apply(requestOptions)
                    .into(momentImage)
            }
        }
        // The click covers the whole card and is set on every bind, so it captures the message
        // currently shown.
        this.setDebounceClickListener {
            // One session id is generated per click and passed to both the tracking call and
            // goTapTap, so both carry the same id.
            val sessionId =generateSessionId()
            message.trackClick(sessionId)
            goTapTap(message.sharing.url,message.sharing.uri,sessionId)
        }
    }
}
