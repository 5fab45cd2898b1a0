/*
 * A page of FriendsListItem entries with its next_page value.
 */
package com.taptap.sdk.relation.lite.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode as an empty list and empty string.
 */
@Serializable
data class FriendsList(
    @SerialName("list") val list: List<FriendsListItem> = emptyList(),
    @SerialName("next_page") val nextPage: String = "",
)
