package com.taptap.sdk.relation.lite.internal

import android.net.Uri
import com.taptap.sdk.kit.internal.extensions.baseUrl
import com.taptap.sdk.relation.lite.internal.model.FriendsList

// An empty nextPage requests the first page of the list.
internal suspend fun fetchFriendsListPage(nextPage: String): FriendsList {
  return if (nextPage.isEmpty()) {
    RelationLiteRepository.apiService.getFriendsList(baseUrl + "/friend/v1/list-by-me")
  } else {
    // A non-empty nextPage is used as the full request URL and is not joined to baseUrl.
    RelationLiteRepository.apiService.getFriendsList(Uri.parse(nextPage).toString())
  }
}
