/*
 * Handles the mute switch in the chat settings. It tracks the click for the current chat friend,
 * then asks the activity's view model to set that friend's mute state to the switch's checked
 * value.
 */
package com.taptap.sdk.relation.internal.ui.portrait.chat

import com.taptap.sdk.relation.internal.RelationTracker
import com.taptap.sdk.relation.internal.TapRelationInternal

internal class MuteSwitchListener(
    private val fragment: PortraitChatFragment
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // item_status is read from the friend's messageInboxInfo.isMute at click time, as "on" or
        // "off", not from the checked argument.
        RelationTracker.click(
            "message_detail",
            "message_obj_settings_silence_switch",
            mapOf(
                "message_obj_type" to "userMsg",
                "message_obj_id" to TapRelationInternal
                    .currentChattingFriend.user.sdkUserId,
            ),
            mapOf(
                "item_status" to if (TapRelationInternal
                        .currentChattingFriend.messageInboxInfo.isMute
                ) "on" else "off"
            ),
        )
        fragment.activityViewModel.setMute(
            TapRelationInternal.currentChattingFriend.user.sdkUserId,
            checked,
        )
    }
}
