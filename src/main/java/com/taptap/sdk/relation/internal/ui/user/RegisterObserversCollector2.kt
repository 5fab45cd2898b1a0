/*
 * Relays each follow-state item to the landscape profile fragment by updating the tips flow with
 * the inverse of following, then storing the flag and refreshing the follow UI.
 */
package com.taptap.sdk.relation.internal.ui.user

import com.taptap.sdk.relation.internal.model.FriendsFollowItem
import kotlinx.coroutines.flow.FlowCollector

internal class RegisterObserversCollector2(
    private val fragment: MessengerUserProfileLandscapeFragment,
) : FlowCollector<FriendsFollowItem> {

    override suspend fun emit(item: FriendsFollowItem) {
        fragment.activityViewModel.showUserProfileTips.emit(!item.following)
        // Stored on the fragment alongside isFollowedBy, which the next call passes through
        // unchanged.
        fragment.isFollowing = item.following
        fragment.updateFollowingState(
            item.following,
            fragment.isFollowedBy,
            item.sdkUserId
        )
    }
}
