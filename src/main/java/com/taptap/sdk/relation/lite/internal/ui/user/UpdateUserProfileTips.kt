/*
 * Emits tip visibility for a loaded profile, true when the current user does not follow them; for
 * example, following=false emits true.
 */
package com.taptap.sdk.relation.lite.internal.ui.user

import com.taptap.sdk.relation.lite.internal.datastore.RelationLiteDataStore
import com.taptap.sdk.relation.lite.internal.model.UserProfile

internal suspend fun RelationLiteUserProfileLandscapeFragment.updateUserProfileTips(user: UserProfile) {
    RelationLiteDataStore.showUserProfileTips.emit(!user.friendship.following)
}
