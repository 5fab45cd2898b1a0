/*
 * Runs when the more-settings entry of the chat settings is chosen. It closes the fragment's
 * popup, tracks the click for the current chat friend, and hands
 * TapRelationInternal.goTapNotificationUri to goTapTap.
 */
package com.taptap.sdk.relation.internal.ui.portrait.chat

import com.taptap.sdk.kit.internal.extensions.generateSessionId
import com.taptap.sdk.relation.internal.RelationTracker
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.extensions.goTapTap

internal class MoreSettingsAction(
    private val fragment: PortraitChatFragment
) : () -> Unit {
    override fun invoke() {
        fragment.popupWindow?.dismiss()
        // One session id is generated and given to both the tracking event and the goTapTap call,
        // so the two carry the same value and can be matched up.
        val sessionId = generateSessionId()
        RelationTracker.click(
            "message_detail",
            "message_obj_settings_more_settings",
            mapOf(
                "message_obj_type" to "userMsg",
                "message_obj_id" to TapRelationInternal
                    .currentChattingFriend.user.sdkUserId,
            ),
            mapOf("session_id" to sessionId),
        )
        // 第一个参数使用默认值
        goTapTap(targetUri = TapRelationInternal.goTapNotificationUri, sessionId = sessionId)
    }
}
