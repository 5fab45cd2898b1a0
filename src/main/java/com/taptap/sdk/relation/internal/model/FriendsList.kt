/*
 * Holds one decoded page of friend entries plus the next_page string used for paging.
 */
package com.taptap.sdk.relation.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when list or next_page is absent.
 */
@Serializable
internal data class FriendsList(
    @SerialName("list") val list: List<FriendsListItem> = listOf(),
    @SerialName("next_page") val nextPage: String = ""
)
