/*
 * Declares the actions a friends-list row can report; both hooks do nothing by default, so
 * implementers override only those they need.
 */
package com.taptap.sdk.relation.internal.ui.portrait.friendslist

import android.view.ViewGroup
import com.taptap.sdk.relation.internal.model.FriendsListItem

internal interface OnFriendsInteractCallback {

    fun onInvite(friend: FriendsListItem, position: Int, inviteContainer: ViewGroup) {}

    fun onChatting(friend: FriendsListItem) {}

}
