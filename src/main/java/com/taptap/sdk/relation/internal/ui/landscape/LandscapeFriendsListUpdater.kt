/*
 * Pushes a new friends list into the landscape messenger and switches between the empty-tips view
 * and the chat view, unless a search is active.
 */
package com.taptap.sdk.relation.internal.ui.landscape

import com.taptap.sdk.kit.internal.extensions.gone
import com.taptap.sdk.kit.internal.extensions.visible
import com.taptap.sdk.relation.internal.model.FriendsListItem

internal class LandscapeFriendsListUpdater(
    private val fragment: LandscapeMessengerFragment
) {
    operator fun invoke(list: List<FriendsListItem>) {
        // Search results own the list while a search is active
        if (fragment.binding.landscapeFriendsListView.isSearching()) return
        // An empty list shows tips of type 1 and sets the chat view to gone, and a non-empty list
        // hides the tips and restores the chat view.
        if (list.isEmpty()) {
            fragment.binding.landscapeChatEmptyTipsView.setTipsType(1)
            fragment.binding.landscapeChatEmptyTipsView.show()
            fragment.binding.landscapeChatView.gone()
        } else {
            fragment.binding.landscapeChatEmptyTipsView.hide()
            fragment.binding.landscapeChatView.visible()
        }
        // Both branches reach this line, so an empty list still clears the entries the list view
        // already shows.
        fragment.binding.landscapeFriendsListView.updateFriendsList(list)
    }
}
