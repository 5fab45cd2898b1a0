/*
 * Closes the friends popup, logs a click with a fresh session id, then opens the add-friend page
 * in TapTap using that same id.
 */
package com.taptap.sdk.relation.internal.ui.landscape.friendslist

import com.taptap.sdk.kit.internal.extensions.generateSessionId
import com.taptap.sdk.relation.internal.RelationTracker
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.extensions.goTapTap

internal class GoAddFriendAction(private val view: LandscapeFriendsView) : () -> Unit {
    override fun invoke() {
        view.popupWindow?.dismiss()
        // The tracking event and the navigation both get this one id, so they carry the same
        // value.
        val sessionId = generateSessionId()
        RelationTracker.click(
            "friend_and_message_list",
            "settings_add_friends_item",
            ctxMap = mutableMapOf<String, Any>(
                "session_id" to sessionId,
            )
        )
        goTapTap(targetUri = TapRelationInternal.goTapAddFriendUri, sessionId = sessionId)
    }
}
