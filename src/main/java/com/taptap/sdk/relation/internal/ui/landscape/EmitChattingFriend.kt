package com.taptap.sdk.relation.internal.ui.landscape

import com.taptap.sdk.relation.internal.model.FriendsListItem

/**
 * Emits the given friend into the activity view model's currentChattingFriend, suspending until
 * the emit returns.
 */
internal suspend fun LandscapeMessengerFragment.emitChattingFriend(item: FriendsListItem) {
    activityViewModel.currentChattingFriend.emit(item)
}
