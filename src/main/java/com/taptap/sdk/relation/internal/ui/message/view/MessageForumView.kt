/*
 * Renders a forum card in a message list at a fixed width chosen by orientation, showing the
 * forum's title, an icon loaded through Glide and a stat line built from the follow and topic
 * counts. init sets the layout params, the title text size and the container padding once.
 * onMeasure re-reads the orientation on every pass and forces the width exactly. bindData fills
 * the views from a MessageItem and attaches a click handler that records the click and opens the
 * shared link under one session id.
 */
package com.taptap.sdk.relation.internal.ui.message.view

import android.annotation.SuppressLint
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
import com.taptap.sdk.relation.internal.extensions.getCountCN
import com.taptap.sdk.relation.internal.extensions.goTapTap
import com.taptap.sdk.relation.internal.extensions.trackClick
import com.taptap.sdk.relation.internal.model.MessageItem

internal class MessageForumView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseMessageView(context, attrs) {

    /**
     * Lazily looked up, so the first access, which happens in init, needs the layout's views to
     * exist by then.
     */
    private val forumTitle by lazy { findViewById<TextView>(R.id.message_forum_name) }
    private val forumIcon by lazy { findViewById<ImageView>(R.id.message_forum_icon) }
    private val forumInfo by lazy { findViewById<TextView>(R.id.message_forum_info) }
    private val forumContainer by lazy {
        findViewById<ViewGroup>(R.id.message_forum_container)
    }
    /**
     * Pixel widths from toPx, computed once when the view is built and reused by both init and
     * onMeasure.
     */
    private val landscapeWidth = 208F.toPx()
    private val portraitWidth = 256F.toPx()

    init {
        val isLandscape = isLandscape()
        // Height wraps content and width follows orientation; onMeasure enforces the same width
        // even if a parent later replaces these params.
        layoutParams = ViewGroup.LayoutParams(
            if (isLandscape) {
                landscapeWidth
            } else {
                portraitWidth
            },
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Landscape gets a 12F title and 8F padding, portrait a 14F title and 12F padding; these
        // are applied only here, so a rotation without rebuilding the view keeps the old values.
        if (isLandscape) {
            forumTitle.textSize = 12F
            forumContainer.setPadding(8F.toPx(), 8F.toPx(), 8F.toPx(), 8F.toPx())
        } else {
            forumTitle.textSize = 14F
            forumContainer.setPadding(12F.toPx(), 12F.toPx(), 12F.toPx(), 12F.toPx())
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(message: MessageItem, position: Int) {
        forumTitle.text = message.group.title
        // Chooses the stat text by which counts are positive: both counts give the two-part text
        // joined by " · ", one positive count gives only its own part, and neither hides the line.
        // For example, favoriteCount 3 with topicCount 0 shows only getCountCN(3) followed by 关注.
        if (message.group.stat.favoriteCount > 0 && message.group.stat.topicCount > 0) {
            forumInfo.visible()
            forumInfo.text =
                "${getCountCN(message.group.stat.favoriteCount)}关注 · ${
                    getCountCN(message.group.stat.topicCount)
                }帖子"
        } else if (message.group.stat.favoriteCount > 0) {
            forumInfo.visible()
            forumInfo.text = "${getCountCN(message.group.stat.favoriteCount)}关注"
        } else if (message.group.stat.topicCount > 0) {
            forumInfo.visible()
            forumInfo.text = "${getCountCN(message.group.stat.topicCount)}帖子"
        } else {
            // gone rather than invisible, so the empty stat line takes no space.
            forumInfo.gone()
        }
        // The same drawable serves as placeholder and error image, so the icon shows
        // bg_chat_message while loading and also after a failed load.
        Glide.with(context).load(message.group.icon.url).apply(
            RequestOptions().placeholder(R.drawable.bg_chat_message)
                .error(R.drawable.bg_chat_message)
        ).into(forumIcon)
        // Each click gets a fresh session id that is passed to both trackClick and goTapTap,
        // linking the tracked click to the navigation it starts; the lambda captures the message
        // bound in this call.
        setDebounceClickListener {
            val sessionId = generateSessionId()
            message.trackClick(sessionId)
            goTapTap(message.sharing.url, message.sharing.uri, sessionId)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.view_message_forum
    }

    /**
     * Ignores the parent's width spec and measures at the current orientation's width with
     * EXACTLY; the height spec passes through unchanged.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = if (isLandscape()) {
            landscapeWidth
        } else {
            portraitWidth
        }
        val firstWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
        super.onMeasure(
            firstWidth,
            heightMeasureSpec
        )
    }
}
