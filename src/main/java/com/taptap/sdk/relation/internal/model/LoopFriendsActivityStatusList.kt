package com.taptap.sdk.relation.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** 循环好友活跃状态列表 */
@Serializable
internal data class LoopFriendsActivityStatusList(
    @SerialName("list") val list: List<LoopFriendsActivityStatus> = emptyList(),
    @SerialName("next_page") val nextPage: String = ""
)
