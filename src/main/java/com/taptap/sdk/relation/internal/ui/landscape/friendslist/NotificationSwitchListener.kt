/*
 * Reacts to the new-message switch by logging a click, then forwarding the checked state to the
 * view's action callback, if one is set.
 */
package com.taptap.sdk.relation.internal.ui.landscape.friendslist

import com.taptap.sdk.relation.internal.RelationTracker
import com.taptap.sdk.relation.internal.TapRelationInternal

internal class NotificationSwitchListener(private val view: LandscapeFriendsView) :
    (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // The logged status comes from isNotificationEnable() at call time, not from checked.
        RelationTracker.click(
            "friend_and_message_list",
            "settings_new_message_bar_switch",
            ctxMap = mutableMapOf(
                "item_status" to if (TapRelationInternal.isNotificationEnable()) "on" else "off"
            )
        )
        view.actionCallback?.onNotificationCheckChanged(checked)
    }
}
