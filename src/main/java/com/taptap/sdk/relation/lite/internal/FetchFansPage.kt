/*
 * Requests one page of the fans-by-me list under baseUrl through RelationLiteRepository.apiService
 * and returns it as a RelationLiteUserList.
 */
package com.taptap.sdk.relation.lite.internal

import com.taptap.sdk.kit.internal.extensions.baseUrl
import com.taptap.sdk.relation.lite.internal.model.RelationLiteUserList

internal suspend fun fetchFansPage(nextPage: String): RelationLiteUserList {
    // An empty nextPage sends no continuation_token at all, while any other value goes out
    // unchanged as that token.
    return if (nextPage.isNotEmpty()) {
        RelationLiteRepository.apiService.getRelationLiteUserList(
            baseUrl + "/friend-lite/v1/fans-by-me",
            mapOf("continuation_token" to nextPage)
        )
    } else {
        RelationLiteRepository.apiService.getRelationLiteUserList(
            baseUrl + "/friend-lite/v1/fans-by-me"
        )
    }
}
