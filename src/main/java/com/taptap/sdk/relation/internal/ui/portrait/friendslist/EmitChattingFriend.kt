/*
 * Publishes the friend being chatted with to the activity-wide view model, from a coroutine.
 */
package com.taptap.sdk.relation.internal.ui.portrait.friendslist

import com.taptap.sdk.relation.internal.model.FriendsListItem

internal suspend fun PortraitFriendsListFragment.emitChattingFriend(
    friend: FriendsListItem
) {
    activityViewModel.currentChattingFriend.emit(friend)
}
