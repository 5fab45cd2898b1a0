/*
 * Suspending hook that hands a loaded user profile to the landscape fragment's handleUserProfile.
 */
package com.taptap.sdk.relation.lite.internal.ui.user

import com.taptap.sdk.relation.lite.internal.model.UserProfile

internal suspend fun RelationLiteUserProfileLandscapeFragment.showUserProfileResult(result: UserProfile) {
    handleUserProfile(result)
}
