/*
 * One decoded page of apply items; absent list or next_page fields default to empty.
 */
package com.taptap.sdk.relation.lite.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class FriendsApplyList(
    val list: List<FriendsApplyListItem> = emptyList(),
    @SerialName("next_page")
    val nextPage: String = ""
)
