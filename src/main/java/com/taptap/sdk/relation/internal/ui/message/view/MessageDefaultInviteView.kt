/*
 * Shows an invite tip bubble for a chat message and, when tapped, logs the tap and opens the
 * message's sharing link through goTapTap. Width, text size and padding are set once at
 * construction for the current orientation. bindData only installs the click handler. The handler
 * creates a session id, sends it with the message details to RelationTracker, and then passes the
 * same id to goTapTap with the sharing url and uri.
 */
package com.taptap.sdk.relation.internal.ui.message.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.taptap.sdk.kit.internal.extensions.generateSessionId
import com.taptap.sdk.kit.internal.extensions.isLandscape
import com.taptap.sdk.kit.internal.extensions.setDebounceClickListener
import com.taptap.sdk.kit.internal.extensions.toPx
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.RelationTracker
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.base.BaseMessageView
import com.taptap.sdk.relation.internal.extensions.MAX_MESSAGE_WIDTH_LANDSCAPE
import com.taptap.sdk.relation.internal.extensions.MAX_MESSAGE_WIDTH_PORTRAIT
import com.taptap.sdk.relation.internal.extensions.getInviteGameId
import com.taptap.sdk.relation.internal.extensions.getTrackMessageType
import com.taptap.sdk.relation.internal.extensions.goTapTap
import com.taptap.sdk.relation.internal.extensions.isSender
import com.taptap.sdk.relation.internal.model.MessageItem

internal class MessageDefaultInviteView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseMessageView(context, attrs) {
    override fun getLayoutRes(): Int {
        return R.layout.view_message_default_invite
    }

    /**
     * Looked up eagerly and declared above the init block, because Kotlin runs initializers in
     * declaration order and init reads this field.
     */
    private val textContent: TextView = findViewById(R.id.message_invite_default_bottom_tips)

    init {
        // 横屏
        if (isLandscape()) {
            // Landscape uses text size 12 and padding 8, and portrait uses 14 and 12. The choice
            // is made only at construction, so a later orientation change does not restyle an
            // existing view.
            textContent.maxWidth = MAX_MESSAGE_WIDTH_LANDSCAPE
            textContent.textSize = 12f
            textContent.setPadding(8f.toPx(), 8f.toPx(), 8f.toPx(), 8f.toPx())
        } else {
            textContent.maxWidth = MAX_MESSAGE_WIDTH_PORTRAIT
            textContent.textSize = 14f
            textContent.setPadding(12f.toPx(), 12f.toPx(), 12f.toPx(), 12f.toPx())
        }
    }

    override fun bindData(message: MessageItem, position: Int) {
        // Each bindData call replaces the previous listener, so a tap always reports the most
        // recently bound message.
        this.setDebounceClickListener {
            // One id is created per tap and shared by the tracking event and goTapTap, so the two
            // can be matched.
            val sessionId = generateSessionId()
            RelationTracker.click(
                "message_detail", "goto_taptap_btn",
                mapOf(
                    "message_obj_type" to "userMsg",
                    "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
                ),
                mapOf(
                    "message_id" to message.messageId,
                    "message_type" to message.getTrackMessageType(),
                    "game_id" to message.getInviteGameId(),
                    "session_id" to sessionId,
                    "is_send_by_current_user" to if (message.isSender()) "1" else "0"
                )
            )
            goTapTap(
                targetUrl = message.sharing.url,
                targetUri = message.sharing.uri,
                sessionId = sessionId
            )
        }
    }
}
