/*
 * Mirrors the other follow collector: each item pushes the inverted following flag to the
 * activity's tips flow, records following, and redraws the follow state.
 */
package com.taptap.sdk.relation.internal.ui.user

import com.taptap.sdk.relation.internal.model.FriendsFollowItem
import kotlinx.coroutines.flow.FlowCollector

internal class RegisterObserversCollector3(
    private val fragment: MessengerUserProfileLandscapeFragment,
) : FlowCollector<FriendsFollowItem> {
    override suspend fun emit(item: FriendsFollowItem) {
        // Emits true when the item is not followed and false when it is, e.g. following=false
        // sends true.
        fragment.activityViewModel.showUserProfileTips.emit(!item.following)
        fragment.isFollowing = item.following
        fragment.updateFollowingState(
            item.following,
            fragment.isFollowedBy,
            item.sdkUserId
        )
    }
}
