/*
 * Holds one fetched FriendsList and, when run() is called, forwards its entries to the fragment's
 * updateFriendsList.
 */
package com.taptap.sdk.relation.lite.internal.ui.landscape.invitelist

import com.taptap.sdk.relation.lite.internal.model.FriendsList

internal class FriendsListRefresher(
    private val fragment: LandscapeInviteListFragment,
    private val list: FriendsList,
) {

    fun run() {
        fragment.updateFriendsList(list.list)
    }
}
