/*
 * Renders a game-invite chat message as a fixed-width card. Construction picks the width, text
 * sizes and padding from the current orientation, and onMeasure re-applies that width on every
 * pass. bindData fills in the title and description, sizes the cover image for the orientation and
 * loads it through Glide at that size. The action button reports a click to RelationTracker with
 * message, friend and game identifiers, then shows a fixed toast without navigating anywhere.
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
import com.taptap.sdk.kit.internal.extensions.showToast
import com.taptap.sdk.kit.internal.extensions.toPx
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.RelationTracker
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.base.BaseMessageView
import com.taptap.sdk.relation.internal.extensions.getTrackMessageType
import com.taptap.sdk.relation.internal.extensions.isSender
import com.taptap.sdk.relation.internal.model.MessageItem

internal class MessageGameInviteView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseMessageView(context, attrs) {

    private val gameName by lazy { findViewById<TextView>(R.id.message_game_invite_game_name) }

    private val gameImage by lazy { findViewById<RoundedImageView>(R.id.message_game_invite_image) }

    private val invitationContent by lazy { findViewById<TextView>(R.id.message_game_invite_content) }

    private val actionButton by lazy { findViewById<TextView>(R.id.message_game_invite_button) }
    private val inviteInfoContainer by lazy { findViewById<ViewGroup>(R.id.message_game_invite_info_container) }
    /**
     * Sizes are converted once with toPx when the view is created. These initializers run before
     * the init block, which reads landscapeWidth and portraitWidth.
     */
    private val landscapeWidth: Int = 208f.toPx()
    private val portraitWidth: Int = 256f.toPx()
    private val landscapeImageWidth: Int = 208f.toPx()
    private val landscapeImageHeight: Int = 116f.toPx()
    private val portraitImageWidth: Int = 256f.toPx()
    private val portraitImageHeight: Int = 144f.toPx()

    init {
        // Reading the lazy views here resolves them during construction, so the layout's children
        // must already be attached when this block runs. Orientation is sampled once, and the text
        // sizes and padding set here are not revisited if orientation changes without recreating
        // the view.
        val currentWidth = if (isLandscape()) landscapeWidth else portraitWidth
        this.layoutParams = ViewGroup.LayoutParams(currentWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        gameImage.setCornerType(2)
        if (isLandscape()) {
            gameName.textSize = 12f
            invitationContent.textSize = 12f
            actionButton.textSize = 12f
            // 横屏下调整 padding
            inviteInfoContainer.setPadding(8f.toPx(), 8f.toPx(), 8f.toPx(), 8f.toPx())
        } else {
            gameName.textSize = 14f
            invitationContent.textSize = 14f
            actionButton.textSize = 14f
            // 竖屏下调整 padding
            inviteInfoContainer.setPadding(12f.toPx(), 8f.toPx(), 12f.toPx(), 12f.toPx())
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.view_message_game_invite
    }

    /**
     * The parent's width constraint is discarded in favour of an exact width for the current
     * orientation. The height spec passes through unchanged, so the card grows with its content.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(
                if (isLandscape()) landscapeWidth else portraitWidth,
                MeasureSpec.EXACTLY
            ),
            heightMeasureSpec
        )
    }

    override fun bindData(message: MessageItem, position: Int) {
        val sharing = message.sharing
        gameName.text = sharing.title
        val currentWidth = if (isLandscape()) landscapeImageWidth else portraitImageWidth
        val currentHeight = if (isLandscape()) landscapeImageHeight else portraitImageHeight
        // The image box is resized on every bind, for example 256 by 144 converted units in
        // portrait. The same numbers go to Glide's override below, so the decoded bitmap matches
        // the box.
        gameImage.layoutParams = (gameImage.layoutParams as ViewGroup.LayoutParams).apply {
            width = currentWidth
            height = currentHeight
        }
        val requestOptions = RequestOptions()
            .placeholder(R.drawable.bg_chat_message)
            .error(R.drawable.bg_chat_message)
            .override(currentWidth, currentHeight)
        Glide.with(context).load(sharing.image.url).apply(requestOptions).into(gameImage)
        invitationContent.text = sharing.description
        // The listener is set again on each bind, so a recycled view reports the message it
        // currently shows.
        actionButton.setDebounceClickListener {
            // The friend id comes from the globally held current chat partner rather than from the
            // message. A fresh session id is generated per click, and the sender flag is sent as
            // the string "1" or "0".
            RelationTracker.click(
                "message_detail", "goto_game_online_btn", mapOf(
                    "message_obj_type" to "userMsg",
                    "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
                ), mapOf(
                    "message_id" to message.messageId,
                    "message_type" to message.getTrackMessageType(),
                    "game_id" to message.gameInvite.appId.toString(),
                    "session_id" to generateSessionId(),
                    "is_send_by_current_user" to if (message.isSender()) "1" else "0"
                )
            )
            showToast("已在游戏中")
        }
    }
}
