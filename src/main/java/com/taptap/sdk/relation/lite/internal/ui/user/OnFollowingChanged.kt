/*
 * Applies a follow change: it emits tips visibility as the inverse of following, stores the new
 * state, then redraws it with the unchanged isFollowedBy flag.
 */
package com.taptap.sdk.relation.lite.internal.ui.user

import com.taptap.sdk.relation.lite.internal.datastore.RelationLiteDataStore
import com.taptap.sdk.relation.lite.internal.model.FriendsFollowItem

internal suspend fun RelationLiteUserProfilePortraitFragment.onFollowingChanged(item: FriendsFollowItem) {
    RelationLiteDataStore.showUserProfileTips.emit(!item.following)
    isFollowing = item.following
    updateFollowingState(item.following, isFollowedBy, item.sdkUserId)
}
