/*
 * Requests a user profile, sending openId and unionId as the open_id and union_id map entries.
 */
package com.taptap.sdk.relation.lite.internal

import com.taptap.sdk.relation.lite.internal.model.UserProfile

internal suspend fun fetchUserProfile(openId: String, unionId: String): UserProfile {
  return RelationLiteRepository.apiService.fetchUserProfile(mapOf("open_id" to openId, "union_id" to unionId))
}
