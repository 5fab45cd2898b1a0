/*
 * Handles the new-message notification switch by logging a click event and then saving the new
 * switch value through the activity's view model.
 */
package com.taptap.sdk.relation.internal.ui.portrait.friendslist

import com.taptap.sdk.relation.internal.RelationTracker
import com.taptap.sdk.relation.internal.TapRelationInternal

internal class NotificationSwitchListener(
    private val fragment: PortraitFriendsListFragment
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        RelationTracker.click(
            page = "friend_and_message_list",
            objectType = "settings_new_message_bar_switch",
            ctxMap = mutableMapOf(
                "item_status" to when (TapRelationInternal.isNotificationEnable()) {
                    true -> "on"
                    false -> "off"
                }
            )
        )
        fragment.activityViewModel.setNotificationSetting(checked)
    }
}
