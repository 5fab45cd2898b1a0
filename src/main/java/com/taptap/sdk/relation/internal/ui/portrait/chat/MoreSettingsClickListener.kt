/*
 * Handles the more-settings menu action in the chat screen: it closes the fragment's popup, logs a
 * click for the current friend, then opens TapTap at the notification URI.
 */
package com.taptap.sdk.relation.internal.ui.portrait.chat

import com.taptap.sdk.kit.internal.extensions.generateSessionId
import com.taptap.sdk.relation.internal.RelationTracker
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.extensions.goTapTap

internal class MoreSettingsClickListener(private val fragment: PortraitChatFragment) : () -> Unit {
    override fun invoke() {
        fragment.popupWindow?.dismiss()
        // The same session id goes to both the tracked event and goTapTap, so the click and the
        // jump can be matched.
        val sessionId = generateSessionId()
        RelationTracker.click(
            "message_detail",
            "message_obj_settings_more_settings",
            mutableMapOf(
                "message_obj_type" to "userMsg",
                "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
            ),
            mutableMapOf("session_id" to sessionId)
        )
        goTapTap(targetUri = TapRelationInternal.goTapNotificationUri, sessionId = sessionId)
    }
}
