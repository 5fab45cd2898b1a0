/*
 * Decodes one page of friend applications as a list of entries plus a next-page value, both
 * defaulted when absent.
 */
package com.taptap.sdk.relation.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class FriendsApplyList(
    val list: List<FriendsApplyListItem> = listOf(),
    @SerialName("next_page") val nextPage: String = ""
)
