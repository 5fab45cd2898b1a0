/*
 * Shows a shared user card in the message list: `bindData` loads the sender's avatar as a circle,
 * fills the name and alias, and installs a tap handler. Tapping records a click and opens TapTap
 * with the item's sharing URL and URI. Both steps use the same session id. Sizing depends on
 * orientation. `init` picks the card width, avatar size, text sizes and padding once, while
 * `onMeasure` re-reads the orientation and forces the width again on every layout pass.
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
import com.taptap.sdk.kit.internal.extensions.isLandscape
import com.taptap.sdk.kit.internal.extensions.setDebounceClickListener
import com.taptap.sdk.kit.internal.extensions.toPx
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.base.BaseMessageView
import com.taptap.sdk.relation.internal.extensions.goTapTap
import com.taptap.sdk.relation.internal.extensions.trackClick
import com.taptap.sdk.relation.internal.model.MessageItem

internal class MessageUserView
@JvmOverloads
constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
) : BaseMessageView(context, attributeSet) {

    // Each lookup is lazy and runs on first access. The first access happens in `init`, which runs
    // before any `bindData` call.
    private val userAvatar: ImageView by lazy { findViewById(R.id.message_user_avatar) }
    private val userName: TextView by lazy { findViewById(R.id.message_user_name) }
    private val userDesc: TextView by lazy { findViewById(R.id.message_user_desc) }
    private val userContainer: ViewGroup by lazy { findViewById(R.id.message_user_container) }

    override fun getLayoutRes(): Int {
        return R.layout.view_message_user
    }

    override fun bindData(message: MessageItem, position: Int) {
        // The same drawable serves as placeholder and error image, so a missing or failed avatar
        // URL leaves the same background in place.
        Glide.with(context)
                .load(message.user.avatar)
                .apply(
                        RequestOptions()
                                .placeholder(R.drawable.bg_chat_message)
                                .error(R.drawable.bg_chat_message)
                                .circleCrop()
                )
                .into(userAvatar)

        userName.text = message.user.name
        userDesc.text = message.user.alias

        // Each bind installs a handler that captures this particular message, so the tap always
        // acts on the item most recently bound.
        setDebounceClickListener {
            // A single id is generated per tap and passed to both `trackClick` and `goTapTap`,
            // which links the click record to the navigation it started.
            val sessionId = generateSessionId()

            message.trackClick(sessionId)

            val shareUrl = message.sharing.url
            val schemeUrl = message.sharing.uri
            goTapTap(shareUrl, schemeUrl, sessionId)
        }
    }

    // These sizes must be declared above `init`: Kotlin runs property initializers and `init`
    // blocks in source order, so moving them below would leave them at zero when `init` reads
    // them.
    private val landscapeWidth = 208f.toPx()
    private val portraitWidth = 256f.toPx()
    private val landscapeAvatarSize = 32f.toPx()
    private val portraitAvatarSize = 48f.toPx()

    init {
        val isLandscape = isLandscape()
        // Sets the starting size, e.g. 208f.toPx() wide in landscape. onMeasure enforces the width
        // again on every pass.
        layoutParams = ViewGroup.LayoutParams(if (isLandscape) landscapeWidth else portraitWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Landscape uses the smaller set of sizes (32 vs 48 avatar, 12/10 vs 14/12 text, 8 vs 12
        // padding).
        if (isLandscape) {
            userAvatar.layoutParams = userAvatar.layoutParams.apply {
                width = landscapeAvatarSize
                height = landscapeAvatarSize
            }
            userName.textSize = 12f
            userDesc.textSize = 10f
            userContainer.setPadding(8f.toPx(), 8f.toPx(), 8f.toPx(), 8f.toPx())
        } else {
            userAvatar.layoutParams = userAvatar.layoutParams.apply {
                width = portraitAvatarSize
                height = portraitAvatarSize
            }
            userName.textSize = 14f
            userDesc.textSize = 12f
            userContainer.setPadding(12f.toPx(), 12f.toPx(), 12f.toPx(), 12f.toPx())
        }
    }

    // Width is always fixed by orientation, whatever the parent offers.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Reading the orientation here, rather than reusing the one from `init`, lets the width
        // follow the orientation at measure time.
        val isLandscape = isLandscape()
        val finalWidthSpec = MeasureSpec.makeMeasureSpec(
            if (isLandscape) landscapeWidth else portraitWidth,
            MeasureSpec.EXACTLY
        )
        super.onMeasure(finalWidthSpec, heightMeasureSpec)
    }
}
