/*
 * Handles the more-settings entry. It dismisses the popup, logs a click tagged with a new session
 * id, then calls goTapTap with goTapNotificationUri and that same id.
 */
package com.taptap.sdk.relation.internal.ui.landscape.chat

import com.taptap.sdk.kit.internal.extensions.generateSessionId
import com.taptap.sdk.relation.internal.RelationTracker
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.extensions.goTapTap

internal class MoreSettingsAction(private val chatView: LandscapeChatView) : () -> Unit {
    override fun invoke() {
        chatView.moreActionPopupWindow?.dismiss()
        // Generated once, so the tracking event and the goTapTap call carry the same session id.
        val sessionId = generateSessionId()
        RelationTracker.click("message_detail",
            "message_obj_settings_more_settings",
            mutableMapOf(
                "message_obj_type" to "userMsg",
                "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
            ), mutableMapOf(
                "session_id" to sessionId
            ))
        // The first parameter is left at its default value
        goTapTap(targetUri = TapRelationInternal.goTapNotificationUri, sessionId = sessionId)
    }
}
