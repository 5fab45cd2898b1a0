/*
 * Switches the landscape chat to the chosen friend: it clears the old messages, fetches this
 * friend's messages, then shows the friend's info.
 */
package com.taptap.sdk.relation.internal.ui.landscape

import com.taptap.sdk.relation.internal.model.FriendsListItem

internal class LandscapeFriendSelectionHandler(
    private val fragment: LandscapeMessengerFragment
) {
    operator fun invoke(item: FriendsListItem) {
        // Clearing comes before the fetch, so the previous friend's messages do not stay on screen
        // while the request is pending.
        fragment.binding.landscapeChatView.clearMessage()
        fragment.activityViewModel.fetchChatMessageList(
            item.user.sdkUserId,
            requestCallback = fragment.messageRequestCallback
        )
        fragment.binding.landscapeChatView.updateFriendInfo(item)
    }
}
