/*
 * Updates the invite friends list only when no search is active.
 */
package com.taptap.sdk.relation.internal.ui.portrait.invitelist

import com.taptap.sdk.relation.internal.model.FriendsListItem

internal fun PortraitInviteListFragment.onFriendsListChanged(
    list: List<FriendsListItem>,
) {
    // While searching, the incoming list is dropped so it does not replace what the search shows.
    if (!binding.portraitInviteSearchWidget.isSearching()) {
        updateFriendsList(list)
    }
}
