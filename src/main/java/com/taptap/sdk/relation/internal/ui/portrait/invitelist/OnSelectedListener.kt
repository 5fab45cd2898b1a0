/*
 * Callbacks for friend selection changes; both have empty default bodies, so implementers override
 * only the ones they need.
 */
package com.taptap.sdk.relation.internal.ui.portrait.invitelist

import com.taptap.sdk.relation.internal.model.FriendsListItem

internal interface OnSelectedListener {
    fun onUnselected(friend: FriendsListItem, unselectedAll: Boolean = false, searching: Boolean = false) {}

    fun onSelected(friend: FriendsListItem, selectedFirst: Boolean = false, searching: Boolean = false) {}
}
