/*
 * Holds a page of friend activity statuses decoded from JSON, plus its next_page string.
 */
package com.taptap.sdk.relation.lite.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class LoopFriendsActivityStatusList(
    @SerialName("list")
    val list: List<LoopFriendsActivityStatus> = emptyList(),
    @SerialName("next_page")
    val nextPage: String = "",
)
