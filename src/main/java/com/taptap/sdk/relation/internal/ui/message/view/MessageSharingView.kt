/*
 * Renders a shared-link message card with a title, a description and an image, sized for the
 * current orientation. The constructor sets the card width, icon size, title text size and padding
 * once. bindData fills the views from the item's sharing data and installs a click handler, and
 * onMeasure pins the width on each pass. A click records a tracking event, then opens the shared
 * url and uri with a fresh session id.
 */
package com.taptap.sdk.relation.internal.ui.message.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.taptap.sdk.kit.internal.extensions.isLandscape
import com.taptap.sdk.kit.internal.extensions.setDebounceClickListener
import com.taptap.sdk.kit.internal.extensions.toPx
import com.taptap.sdk.kit.internal.extensions.generateSessionId
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.base.BaseMessageView
import com.taptap.sdk.relation.internal.extensions.goTapTap
import com.taptap.sdk.relation.internal.extensions.trackClick
import com.taptap.sdk.relation.internal.model.MessageItem

internal class MessageSharingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseMessageView(context, attrs) {

    private val sharingTitle: TextView by lazy { findViewById(R.id.message_sharing_title) }

    private val sharingContent: TextView by lazy { findViewById(R.id.message_sharing_content) }

    private val sharingIcon: ImageView by lazy { findViewById(R.id.message_sharing_icon) }

    private val sharingContainer: ViewGroup by lazy { findViewById(R.id.message_sharing_container) }

    /**
     * These must stay above init, because initializers run in textual order and init reads them.
     */
    private val landscapeWidth = 208f.toPx()
    private val portraitWidth = 256f.toPx()
    private val landscapeIconSize = 42f.toPx()
    private val portraitIconSize = 54f.toPx()

    /**
     * Orientation is checked only at construction, so icon size, title size and padding stay fixed
     * afterwards, while onMeasure re-checks it for the width.
     */
    init {
        val landscape = isLandscape()
        val width = if (landscape) landscapeWidth else portraitWidth
        layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (landscape) {
            sharingIcon.run {
                // The existing layout params are mutated and then reassigned so the new icon size
                // takes effect.
                layoutParams = layoutParams.apply {
                    this.width = landscapeIconSize
                    this.height = landscapeIconSize
                }
            }
            sharingTitle.setTextSize(12f)
            sharingContainer.setPadding(
                8f.toPx(),
                8f.toPx(),
                8f.toPx(),
                8f.toPx()
            )
        } else {
            sharingIcon.run {
                layoutParams = layoutParams.apply {
                    this.width = portraitIconSize
                    this.height = portraitIconSize
                }
            }
            sharingTitle.setTextSize(14f)
            sharingContainer.setPadding(
                12f.toPx(),
                12f.toPx(),
                12f.toPx(),
                12f.toPx()
            )
        }
    }

    override fun getLayoutRes(): Int = R.layout.view_message_sharing

    override fun bindData(message: MessageItem, position: Int) {
        sharingTitle.text = message.sharing.title
        sharingContent.text = message.sharing.description
        // Unlike the review card, the image is not cropped. The chat background shows while
        // loading and on failure.
        val requestOption = RequestOptions()
            .placeholder(R.drawable.bg_chat_message)
            .error(R.drawable.bg_chat_message)
        Glide.with(context)
            .load(message.sharing.image.url)
            .apply(requestOption)
            .into(sharingIcon)
        // The listener is set again on each bind so it uses this message's sharing url and uri.
        setDebounceClickListener {
            val sessionId = generateSessionId()
            message.trackClick(sessionId)
            goTapTap(message.sharing.url, message.sharing.uri, sessionId)
        }
    }

    /**
     * The measured width is forced to exactly the orientation's width, ignoring the parent's width
     * constraint.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = if (isLandscape()) {
            landscapeWidth
        } else {
            portraitWidth
        }
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            heightMeasureSpec
        )
    }

}
