/*
 * Handles a refreshed follow item the same way as a change: it sets profile tip visibility, then
 * updates the follow state.
 */
package com.taptap.sdk.relation.lite.internal.ui.user

import com.taptap.sdk.relation.lite.internal.datastore.RelationLiteDataStore
import com.taptap.sdk.relation.lite.internal.model.FriendsFollowItem

internal suspend fun RelationLiteUserProfileLandscapeFragment.onFollowItemRefreshed(item: FriendsFollowItem) {
    RelationLiteDataStore.showUserProfileTips.emit(!item.following)
    isFollowing = item.following
    // isFollowedBy comes from the fragment, not the item.
    updateFollowingState(item.following, isFollowedBy, item.sdkUserId)
}
