/*
 * Renders a game card in a message list, showing a banner, an icon, a name, a score and a tag line
 * taken from the message's app data, at a fixed width chosen by orientation. init sets the layout
 * params, the container padding, the description text size and the icon size once. onMeasure
 * re-reads the orientation on every pass and forces the width exactly. bindData fills the views,
 * starts two Glide loads and sets a click handler that tracks the click and opens the shared link
 * under one session id.
 */
package com.taptap.sdk.relation.internal.ui.message.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.taptap.sdk.components.support.widgets.RoundedImageView
import com.taptap.sdk.kit.internal.extensions.generateSessionId
import com.taptap.sdk.kit.internal.extensions.isLandscape
import com.taptap.sdk.kit.internal.extensions.setDebounceClickListener
import com.taptap.sdk.kit.internal.extensions.toPx
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.base.BaseMessageView
import com.taptap.sdk.relation.internal.extensions.goTapTap
import com.taptap.sdk.relation.internal.extensions.trackClick
import com.taptap.sdk.relation.internal.model.MessageItem

internal class MessageGameDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseMessageView(context, attrs) {

    /**
     * Pixel widths from toPx, computed once at construction and shared by init and onMeasure.
     */
    private val landscapeWidth = 208F.toPx()
    private val portraitWidth = 256F.toPx()
    /**
     * Lazy lookups whose first access happens in init, so the layout's views must exist by then.
     */
    private val gameName by lazy { findViewById<TextView>(R.id.message_game_detail_game_name) }
    private val gameImage by lazy { findViewById<RoundedImageView>(R.id.message_game_detail_image) }
    private val gameIcon by lazy { findViewById<RoundedImageView>(R.id.message_game_detail_game_icon) }
    private val gameScore by lazy { findViewById<TextView>(R.id.message_game_detail_score) }
    private val gameDescription by lazy {
        findViewById<TextView>(R.id.message_game_detail_description)
    }
    private val gameInfoContainer by lazy {
        findViewById<ViewGroup>(R.id.message_game_detail_info_container)
    }

    init {
        val isLandscape = isLandscape()
        // Width follows orientation and height wraps content; onMeasure forces the same width even
        // if a parent replaces these params.
        layoutParams = ViewGroup.LayoutParams(
            if (isLandscape) {
                landscapeWidth
            } else {
                portraitWidth
            },
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Landscape padding is 8F on every side, while portrait uses 12F on the sides, 8F on top
        // and 12F at the bottom; all of these are set only here, so after a rotation without
        // rebuilding they keep their old values while onMeasure picks up the new width.
        if (isLandscape) {
            gameInfoContainer.setPadding(8F.toPx(), 8F.toPx(), 8F.toPx(), 8F.toPx())
            gameDescription.textSize = 10F
            // Edits the icon's existing layout params in place, so the layout must supply them:
            // 40F.toPx() square in landscape, 44F.toPx() in portrait.
            gameIcon.layoutParams.width = 40F.toPx()
            gameIcon.layoutParams.height = 40F.toPx()
        } else {
            gameDescription.textSize = 12F
            gameInfoContainer.setPadding(12F.toPx(), 8F.toPx(), 12F.toPx(), 12F.toPx())
            gameIcon.layoutParams.width = 44F.toPx()
            gameIcon.layoutParams.height = 44F.toPx()
        }
    }

    override fun bindData(message: MessageItem, position: Int) {
        gameName.text = message.app.title
        // The score text is shown exactly as it arrives, with no formatting.
        gameScore.text = message.app.stat.rating.score
        // Joins each tag's value with " · ", so tags A and B give "A · B"; an empty tag list
        // leaves the description blank.
        gameDescription.text = message.app.tags.joinToString(" · ") {
            it.value
        }
        gameImage.setCornerType(2)
        Glide.with(context).load(message.app.banner.url).apply(
            RequestOptions().placeholder(R.drawable.bg_chat_message)
                .error(R.drawable.bg_chat_message)
        ).into(gameImage)
        // Both loads use bg_chat_message as placeholder and error image, so each image shows it
        // while loading and after a failure.
        Glide.with(context).load(message.app.icon.url).apply(
            RequestOptions().placeholder(R.drawable.bg_chat_message)
                .error(R.drawable.bg_chat_message)
        ).into(gameIcon)
        // A new session id per click is shared by trackClick and goTapTap, tying the tracked click
        // to the navigation; the lambda captures the message bound in this call.
        setDebounceClickListener {
            val sessionId = generateSessionId()
            message.trackClick(sessionId)
            goTapTap(message.sharing.url, message.sharing.uri, sessionId)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.view_message_game_detail
    }

    /**
     * The width is measured EXACTLY at the orientation's width whatever the parent asks, and the
     * height spec passes through unchanged.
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
