/*
 * Callback for selection changes from both adapters. Both methods have empty default bodies, so
 * implementers override only what they need, and any flag a caller omits defaults to false.
 */
package com.taptap.sdk.relation.internal.ui.landscape.invitelist

import com.taptap.sdk.relation.internal.model.FriendsListItem

internal interface OnSelectedListener {
    fun onSelected(
        friend: FriendsListItem,
        isSelectedEmpty: Boolean = false,
        isSearching: Boolean = false
    ) {}

    fun onUnselected(
        friend: FriendsListItem,
        isSelectedEmpty: Boolean = false,
        isSearching: Boolean = false
    ) {}
}
