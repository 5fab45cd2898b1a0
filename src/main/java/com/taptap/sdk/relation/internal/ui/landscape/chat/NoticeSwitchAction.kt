/*
 * Reacts to the mute switch in the chat settings popup. It logs the toggle, then forwards the new
 * checked state to the chat view's callback, if one is set.
 */
package com.taptap.sdk.relation.internal.ui.landscape.chat

import com.taptap.sdk.relation.internal.RelationTracker
import com.taptap.sdk.relation.internal.TapRelationInternal

internal class NoticeSwitchAction(private val chatView: LandscapeChatView) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // item_status is read from isMute before the callback runs, so it reports the value held
        // at that moment, which need not match it.
        RelationTracker.click("message_detail",
            "message_obj_settings_silence_switch",
            mutableMapOf(
                "message_obj_type" to "userMsg",
                "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
            ), mutableMapOf(
                "item_status" to if (TapRelationInternal.currentChattingFriend.messageInboxInfo.isMute) "on"  else "off"
            ))
        chatView.chatActionCallback?.onNoticeCheckChanged(it)
    }
}
