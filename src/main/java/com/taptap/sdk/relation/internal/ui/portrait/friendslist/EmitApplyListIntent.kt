/*
 * Requests the apply list by emitting true on the shared view model's intent.
 */
package com.taptap.sdk.relation.internal.ui.portrait.friendslist

internal suspend fun PortraitFriendsListFragment.emitApplyListIntent() {
    activityViewModel.applyListIntent.emit(true)
}
