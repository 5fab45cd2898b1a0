/*
 * Shows an image-only chat message by sizing the ImageView from the image's own dimensions, then
 * loading the image with Glide decoded at exactly that size.
 */
package com.taptap.sdk.relation.internal.ui.message.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.base.BaseMessageView
import com.taptap.sdk.relation.internal.extensions.getImageParams
import com.taptap.sdk.relation.internal.model.MessageItem

internal class MessageImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseMessageView(context, attrs) {

    private val messageImage by lazy { findViewById<ImageView>(R.id.message_image_only_image) }
    override fun getLayoutRes() = R.layout.view_message_image

    override fun bindData(message: MessageItem, position: Int) {
        val image = message.sharing.image
        // Only the second and third components returned by getImageParams are used; the first is
        // ignored.
        val (_, imageWidth, imageHeight) = image.getImageParams()
        // Each side is truncated to an Int and raised to at least 50, so a 30 by 200 image gets a
        // 50 by 200 box. No upper bound is applied here.
        val finalWidth = imageWidth.toInt().coerceAtLeast(50)
        val finalHeight = imageHeight.toInt().coerceAtLeast(50)
        messageImage.layoutParams = (messageImage.layoutParams as ViewGroup.LayoutParams).apply {
            width = finalWidth
            height = finalHeight
        }
        val requestOptions = RequestOptions()
            .placeholder(R.drawable.bg_chat_message)
            .error(R.drawable.bg_chat_message)
            .override(finalWidth, finalHeight)
        Glide.with(context).load(image.url).apply(requestOptions).into(messageImage)
    }
}
