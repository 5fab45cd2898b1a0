/*
 * Same steps as onFollowingChanged: tips show only while not following, then isFollowing is stored
 * and the view redrawn with the existing isFollowedBy.
 */
package com.taptap.sdk.relation.lite.internal.ui.user

import com.taptap.sdk.relation.lite.internal.datastore.RelationLiteDataStore
import com.taptap.sdk.relation.lite.internal.model.FriendsFollowItem

internal suspend fun RelationLiteUserProfilePortraitFragment.onFollowingUpdated(item: FriendsFollowItem) {
    RelationLiteDataStore.showUserProfileTips.emit(item.following.not())
    isFollowing = item.following
    updateFollowingState(item.following, isFollowedBy, item.sdkUserId)
}
