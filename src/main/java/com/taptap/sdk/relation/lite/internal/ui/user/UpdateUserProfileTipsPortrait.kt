/*
 * Emits whether profile tips should show: true exactly when the loaded profile's
 * friendship.following is false.
 */
package com.taptap.sdk.relation.lite.internal.ui.user

import com.taptap.sdk.relation.lite.internal.datastore.RelationLiteDataStore
import com.taptap.sdk.relation.lite.internal.model.UserProfile

internal suspend fun RelationLiteUserProfilePortraitFragment.updateUserProfileTips(user: UserProfile) {
    RelationLiteDataStore.showUserProfileTips.emit(!user.friendship.following)
}
