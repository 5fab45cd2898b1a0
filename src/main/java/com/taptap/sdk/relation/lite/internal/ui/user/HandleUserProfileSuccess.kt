/*
 * Passes a successfully loaded user profile straight to the fragment's handleUserProfile.
 */
package com.taptap.sdk.relation.lite.internal.ui.user

import com.taptap.sdk.relation.lite.internal.model.UserProfile

internal suspend fun RelationLiteUserProfilePortraitFragment.handleUserProfileSuccess(result: UserProfile) {
    handleUserProfile(result)
}
