/*
 * Pushes a changed follow item into the landscape profile: tips show only while not following,
 * then the stored and displayed follow state update.
 */
package com.taptap.sdk.relation.lite.internal.ui.user

import com.taptap.sdk.relation.lite.internal.datastore.RelationLiteDataStore
import com.taptap.sdk.relation.lite.internal.model.FriendsFollowItem

internal suspend fun RelationLiteUserProfileLandscapeFragment.onFollowItemChanged(item: FriendsFollowItem) {
    RelationLiteDataStore.showUserProfileTips.emit(!item.following)
    isFollowing = item.following
    updateFollowingState(item.following, isFollowedBy, item.sdkUserId)
}
