/*
 * Handles the add-friends popup entry: it closes the fragment's popup if one is showing, then logs
 * a click event and opens the add-friend page with the same newly generated session id.
 */
package com.taptap.sdk.relation.internal.ui.portrait.friendslist

import com.taptap.sdk.kit.internal.extensions.generateSessionId
import com.taptap.sdk.relation.internal.RelationTracker
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.extensions.goTapTap

internal class AddFriendsClickListener(
    private val fragment: PortraitFriendsListFragment
) : () -> Unit {
    override fun invoke() {
        fragment.popupWindow?.dismiss()
        // A single id is generated so the tracked click and the opened page can be correlated.
        val sessionId = generateSessionId()
        RelationTracker.click(
            page = "friend_and_message_list",
            objectType = "settings_add_friends_item",
            ctxMap = mutableMapOf("session_id" to sessionId)
        )
        // first parameter keeps its default value
        goTapTap(targetUri = TapRelationInternal.goTapAddFriendUri, sessionId = sessionId)
    }
}
