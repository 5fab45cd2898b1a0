/*
 * Declares selection callbacks for the landscape invite list; both methods have empty default
 * bodies, so implementers override only the events they need.
 */
package com.taptap.sdk.relation.lite.internal.ui.landscape.invitelist

import com.taptap.sdk.relation.lite.internal.model.FriendsListItem

internal interface OnSelectedListener {
    fun onSelected(
        friend: FriendsListItem,
        noFriendSelectedAfterAction: Boolean = false,
        isSearching: Boolean = false
    ) {

    }

    fun onUnselected(
        friend: FriendsListItem,
        noFriendSelectedAfterAction: Boolean = false,
        isSearching: Boolean = false
    ) {

    }
}
