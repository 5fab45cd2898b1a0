/*
 * Sizes chat images and turns message text containing bracketed emoji tokens into styled text for
 * a TextView. getImageParams picks a scale type and a pixel size from the image's aspect ratio and
 * the screen orientation, and getUrl prefers the GIF address. parseEmoji splits the text with
 * parseFromText, appends every piece to one SpannableStringBuilder, finds each token's Emoji with
 * findEmojiByIdentifier and asks Glide to preload its image. As each image arrives, a span is set
 * over that token's range and the same builder is assigned to the TextView again.
 */
package com.taptap.sdk.relation.internal.extensions

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.taptap.sdk.common.model.Image
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.extensions.isLandscape
import com.taptap.sdk.kit.internal.extensions.toPx
import com.taptap.sdk.kit.internal.utils.getScreenWidth
import com.taptap.sdk.relation.internal.datastore.MessengerDataStore
import com.taptap.sdk.relation.internal.model.Emoji
import com.taptap.sdk.relation.internal.ui.widgets.EmojiSpan
import kotlinx.coroutines.runBlocking

/**
 * Returns the scale type, width and height in pixels. The ratio is width over height, and the when
 * branches are tested in order.
 */
internal fun Image.getImageParams(): Triple<ImageView.ScaleType, Float, Float> {
    val screenWidth = getScreenWidth(TapTapKit.context)
    val imageRatio = width * 1.0f / height
    return if (width == -1 || height == -1) {
        // use default
        val width = if (isLandscape())
            208f.toPx().toFloat() else 256f.toPx().toFloat()
        val height = width * imageRatio
        Triple(ImageView.ScaleType.FIT_XY, width, height)
    } else {
        when {
            // A ratio of exactly 1.0 lands here, not in the next branch. For a 1600x900 image the
            // ratio is about 1.78, so it takes this branch: the width is half of screen width
            // minus 104dp, and the height follows from the ratio.
            imageRatio in 1.0f..(16f / 9) -> {
                val width =
                    if (isLandscape()) 104f.toPx().toFloat() else (screenWidth - 104f.toPx()) / 2f
                val height = width / imageRatio
                Triple(ImageView.ScaleType.FIT_XY, width, height)
            }
            // The height is fixed and the width follows. If screen width minus 104dp is 900px in
            // portrait, the height is 600px, and a 0.5 ratio gives a width of 300px.
            imageRatio >= 0.4f && imageRatio <= 1.0f -> {
                val height =
                    if (isLandscape()) 140f.toPx().toFloat() else (screenWidth - 104f.toPx()) / 3f * 2
                val width = height * imageRatio
                Triple(ImageView.ScaleType.FIT_XY, width, height)
            }
            // Wider than 16:9: the box is capped at 16:9 in portrait, or 104x62dp in landscape,
            // and CENTER_CROP trims the sides.
            imageRatio > 16f / 9 -> {
                val width =
                    if (isLandscape()) 104f.toPx().toFloat() else (screenWidth - 104f.toPx()) / 2f
                val height =
                    if (isLandscape()) 62f.toPx().toFloat() else width * 9 / 16
                Triple(ImageView.ScaleType.CENTER_CROP, width, height)
            }
            // Taller than 1:2.5: the box width is its height divided by 2.5, and CENTER_CROP trims
            // the top and bottom.
            imageRatio < 0.4f -> {
                val width =
                    if (isLandscape()) 56f.toPx().toFloat() else (screenWidth - 104f.toPx()) / 3f * 2 / 2.5f
                val height =
                    if (isLandscape()) 140f.toPx().toFloat() else (screenWidth - 104f.toPx()) / 3f * 2
                Triple(ImageView.ScaleType.CENTER_CROP, width, height)
            }
            else -> {
                // unknown
                val width = if (isLandscape())
                    // Only a NaN ratio, such as 0/0, reaches this branch, since the four ranges
                    // above cover every other float, infinities included.
                    208f.toPx().toFloat() else 256f.toPx().toFloat()
                val height = width * imageRatio
                Triple(ImageView.ScaleType.FIT_XY, width, height)
            }
        }
    }
}

/**
 * Uses gifUrl whenever it is non-empty, otherwise url.
 */
internal fun Image.getUrl() =
    if (this.gifUrl.isNotEmpty()) this.gifUrl else this.url

internal fun parseEmoji(textView: TextView, messageText: String) {
    runBlocking {
        val data = parseFromText(messageText)
        val spannableStringBuilder = SpannableStringBuilder()
        data.forEach {
            when (it.first) {
                TextType.TEXT -> {
                    spannableStringBuilder.append(it.second)
                }
                else -> {
                    val identifier = it.second as String
                    // Recorded before the append, so the token occupies start until start plus its
                    // length in the builder.
                    val start = spannableStringBuilder.length
                    spannableStringBuilder.append(identifier)
                    val emoji = findEmojiByIdentifier(identifier)
                    // The token text holds the emoji's place in the shared builder; its span is set
                    // over that range when the image arrives.
                    Glide.with(TapTapKit.context).load(emoji.image.url)
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Returning false leaves failure handling to Glide; that emoji
                                // then stays as its token text.
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                // TextView keeps its own copy of non-editable text, so a span set
                                // on the builder shows only after text is assigned again.
                                runOnMain {
                                    // The span is a square the size of the TextView's text size.
                                    val span = createEmojiSpan(resource, textView.textSize.toInt(), textView.textSize.toInt())
                                    spannableStringBuilder.setSpan(span, start, start + identifier.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                    textView.text = spannableStringBuilder
                                    textView.requestLayout()
                                }
                                // Returning false lets Glide go on delivering to its preload
                                // target as usual.
                                return false
                            }
                        }).preload()
                }
            }
        }
        // Shows the full text with tokens in plain form at once. Images that load later replace
        // their tokens through the callback above.
        textView.text = spannableStringBuilder
    }
}

private fun parseFromText(text: String): MutableList<Pair<TextType, CharSequence>> {
    // The lazy match makes "[a][b]" two tokens. "[]" also matches, and a token never spans a line
    // break.
    val emoticonRegex = """\[.*?]""".toRegex()
    var lastIndex = 0
    val data = mutableListOf<Pair<TextType, CharSequence>>()
    emoticonRegex.findAll(text).forEach { matchResult ->
        val subText = text.substring(lastIndex, matchResult.range.first)
        if (subText.isNotEmpty()) data.add(TextType.TEXT to subText)
        data.add(TextType.EMOTION to matchResult.value)
        // range.last is inclusive, so the next text starts one past it.
        lastIndex = matchResult.range.last + 1
    }
    // Adds the text after the last token. Text without tokens becomes a single TEXT entry, and an
    // empty string gives an empty list.
    if (lastIndex < text.length) {
        val subText = text.substring(lastIndex)
        data.add(TextType.TEXT to subText)
    }
    return data
}

/**
 * Searches the groups in order and returns the first item whose identifier matches; the return
 * exits the whole function from inside forEach. With no match, a new Emoji() is returned.
 */
private fun findEmojiByIdentifier(id: String): Emoji {
    var emoji = Emoji()
    MessengerDataStore.emojiGroup.list.forEach {
        val tmpData = it.items.firstOrNull { item -> item.identifier == id }
        if (tmpData != null) {
            return tmpData
        }
        emoji = Emoji()
    }
    return emoji
}

/**
 * EmojiSpan takes the size first and the drawable last.
 */
internal fun createEmojiSpan(drawable: Drawable, width: Int, height: Int) = EmojiSpan(width, height, drawable)
