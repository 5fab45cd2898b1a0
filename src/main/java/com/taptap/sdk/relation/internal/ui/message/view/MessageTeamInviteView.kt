/*
 * Shows a team-invite chat message as a card with a game image, title, description and an action
 * button. The card's width is fixed per orientation, both in the layout params set at construction
 * and again in onMeasure, which ignores the parent's width. Text sizes and padding are chosen once
 * in init. The image size is chosen again on each bindData call. The button logs a tracking click
 * and then hands the invite's schema to goGame.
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
import com.taptap.sdk.relation.internal.RelationTracker
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.base.BaseMessageView
import com.taptap.sdk.relation.internal.extensions.goGame
import com.taptap.sdk.relation.internal.extensions.isSender
import com.taptap.sdk.relation.internal.extensions.getTrackMessageType
import com.taptap.sdk.relation.internal.model.MessageItem

internal class MessageTeamInviteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    BaseMessageView(context, attrs) {

    private val gameName: TextView by lazy {
        findViewById(R.id.message_invite_team_game_name)
    }
    private val gameImage: RoundedImageView by lazy {
        findViewById(R.id.message_invite_team_image)
    }
    private val invitationContent: TextView by lazy {
        findViewById(R.id.message_invite_team_content)
    }
    private val actionButton: TextView by lazy {
        findViewById(R.id.message_invite_team_button)
    }
    private val inviteInfoContainer: ViewGroup by lazy {
        findViewById(R.id.message_invite_team_info_container)
    }

    /**
     * Pixel widths of the whole card, computed once. Both init and onMeasure pick one of them by
     * orientation.
     */
    private val landscapeWidth = 208F.toPx()
    private val portraitWidth = 256F.toPx()

    /**
     * Image sizes keep roughly the same aspect ratio in both orientations: 208x116 and 256x144 in
     * dp before conversion.
     */
    private val landscapeImageWidth = 208F.toPx()
    private val landscapeImageHeight = 116F.toPx()
    private val portraitImageWidth = 256F.toPx()
    private val portraitImageHeight = 144F.toPx()

    init {
        val orientationIsLandscape = isLandscape()
        layoutParams = ViewGroup.LayoutParams(
            if (orientationIsLandscape) landscapeWidth else portraitWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        gameImage.setCornerType(2)
        if (orientationIsLandscape) {
            gameName.textSize = 12F
            invitationContent.textSize = 12F
            actionButton.textSize = 12F
            // Landscape uses even 8dp padding. Portrait below uses 12dp left and right, 8dp top
            // and 12dp bottom.
            inviteInfoContainer.setPadding(8F.toPx(), 8F.toPx(), 8F.toPx(), 8F.toPx())
        } else {
            gameName.textSize = 14F
            invitationContent.textSize = 14F
            actionButton.textSize = 14F
            inviteInfoContainer.setPadding(12F.toPx(), 8F.toPx(), 12F.toPx(), 12F.toPx())
        }
    }

    override fun getLayoutRes() = R.layout.view_message_team_invite

    override fun bindData(message: MessageItem, position: Int) {
        gameName.text = message.sharing.title

        // Orientation is read again here rather than cached. A reused view therefore sizes its
        // image for the current orientation, while the text sizes and padding from init keep the
        // orientation seen at construction.
        val imageWidth = if (isLandscape()) landscapeImageWidth else portraitImageWidth
        val imageHeight = if (isLandscape()) landscapeImageHeight else portraitImageHeight
        gameImage.layoutParams = gameImage.layoutParams.apply {
            width = imageWidth
            height = imageHeight
        }

        // override() decodes the image at the view's own pixel size. The chat bubble drawable is
        // shown both while loading and when loading fails.
        Glide.with(context)
            .load(message.sharing.image.url)
            .apply(RequestOptions().placeholder(R.drawable.bg_chat_message).error(R.drawable.bg_chat_message).override(imageWidth, imageHeight))
            .into(gameImage)

        invitationContent.text = message.sharing.description

        // The listener is set on every bind, so the click closure refers to the message that was
        // bound most recently.
        actionButton.setDebounceClickListener {
            // The object id comes from the current chatting friend, not from the message.
            // is_send_by_current_user is reported as the string "1" or "0".
            RelationTracker.click(
                "message_detail", "goto_join_game_team",
                mapOf(
                    "message_obj_type" to "userMsg",
                    "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
                ),
                mapOf(
                    "message_id" to message.messageId,
                    "message_type" to message.getTrackMessageType(),
                    "session_id" to generateSessionId(),
                    "game_id" to message.teamInvite.appId.toString(),
                    "is_send_by_current_user" to if (message.isSender) "1" else "0",
                )
            )

            // Navigation happens only after the tracking call returns.
            goGame(message.teamInvite.schema)
        }
    }

    /**
     * The width is always forced to EXACTLY the orientation's card width. The height spec is
     * passed on unchanged, so the height follows the content.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(
                if (isLandscape()) landscapeWidth else portraitWidth, MeasureSpec.EXACTLY
            ), heightMeasureSpec
        )
    }
}
