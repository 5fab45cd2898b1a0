/*
 * Renders a review message card showing the author's round avatar and name, the game title, the
 * review text and a row of star views for the score. The constructor sizes the card, stars, text
 * and padding once for the current orientation. bindData fills the views from a MessageItem and
 * can run again for another item, so it restores star backgrounds before graying any. onMeasure
 * forces the orientation's width on every pass, and a click records a tracking event before
 * opening the shared link.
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

internal class MessageReviewView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseMessageView(context, attrs) {

    /**
     * Views are looked up lazily on first use, and init already touches most of them, so the
     * layout must be inflated into this view before init runs.
     */
    private val reviewUserAvatar by lazy<ImageView> { findViewById(R.id.message_review_user_avatar) }

    private val reviewUserName by lazy<TextView> { findViewById(R.id.message_review_user_name) }

    private val reviewGameName by lazy<TextView> { findViewById(R.id.message_review_game_name) }

    private val reviewContent by lazy<TextView> { findViewById(R.id.message_review_content) }

    private val reviewActionText by lazy<TextView> { findViewById(R.id.message_review_action_text) }

    private val reviewScoreContainer by lazy<ViewGroup> { findViewById(R.id.message_review_score_container) }

    private val reviewContainer by lazy<ViewGroup> { findViewById(R.id.message_review_container) }

    // Star backgrounds as inflated, captured before any star is grayed out.
    private val starLitBackgrounds by lazy {
        (0 until reviewScoreContainer.childCount).map { reviewScoreContainer.getChildAt(it).background }
    }

    /**
     * Pixel sizes converted from dp. They stay above init because Kotlin runs initializers in
     * textual order, and below it they would still be 0 when init reads them.
     */
    private val landscapeWidth = 208f.toPx()
    private val portraitWidth = 256f.toPx()
    private val landscapeStarSize = 10f.toPx()
    private val portraitStarSize = 12f.toPx()

    /**
     * Orientation is read only once here, so text sizes, star sizes and padding do not follow a
     * later orientation change, unlike the width in onMeasure.
     */
    init {
        val landscape = isLandscape()
        val width = if (landscape) landscapeWidth else portraitWidth
        layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (landscape) {
            reviewActionText.setTextSize(10f)
            reviewGameName.setTextSize(10f)
            for (i in 0 until reviewScoreContainer.childCount) {
                reviewScoreContainer.getChildAt(i).run {
                    layoutParams = layoutParams.apply {
                        this.height = landscapeStarSize
                        this.width = landscapeStarSize
                    }
                }
            }
            reviewContainer.setPadding(
                8f.toPx(),
                8f.toPx(),
                8f.toPx(),
                8f.toPx()
            )
        } else {
            for (i in 0 until reviewScoreContainer.childCount) {
                reviewScoreContainer.getChildAt(i).run {
                    layoutParams = layoutParams.apply {
                        this.height = portraitStarSize
                        this.width = portraitStarSize
                    }
                }
            }
            reviewActionText.setTextSize(12f)
            reviewGameName.setTextSize(12f)
            reviewContainer.setPadding(
                12f.toPx(),
                12f.toPx(),
                12f.toPx(),
                12f.toPx()
            )
        }

    }

    override fun getLayoutRes(): Int = R.layout.view_message_review

    override fun bindData(message: MessageItem, position: Int) {
        val requestOption = RequestOptions()
            .placeholder(R.drawable.bg_chat_message)
            .error(R.drawable.bg_chat_message)
            .circleCrop()
        // The avatar is cropped to a circle, and the chat background drawable shows both while
        // loading and if the load fails.
        Glide.with(context)
            .load(message.review.author.avatar)
            .apply(requestOption)
            .into(reviewUserAvatar)

        reviewUserName.text = message.review.author.name
        reviewGameName.text = message.review.app.title
        reviewContent.text = message.review.contents.text
        val score = message.review.score
        // Restore the stars within the review score, then gray out the stars beyond it
        starLitBackgrounds.forEachIndexed { i, bg ->
            if (i < score) reviewScoreContainer.getChildAt(i).background = bg
        }
        // Stars from index score onward are grayed. With five stars and a score of 3, indices 0–2
        // keep their captured backgrounds and 3–4 turn gray, while a score of 5 or more grays
        // nothing.
        if (score < 5) {
            for (i in score until reviewScoreContainer.childCount) {
                reviewScoreContainer.getChildAt(i)
                    .setBackgroundResource(R.drawable.messenger_star_icon_gray)
            }
        }
        // The listener is replaced on each bind so it acts on the current message. Each click
        // makes one session id and passes it to both the tracking call and goTapTap.
        setDebounceClickListener {
            val sessionId = generateSessionId()
            message.trackClick(sessionId)
            goTapTap(message.sharing.url, message.sharing.uri, sessionId)
        }
    }

    /**
     * The parent's width spec is replaced with an exact orientation-based width, and height is
     * left as given, so the card keeps a fixed width whatever the container offers.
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
