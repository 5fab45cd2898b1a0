package com.taptap.sdk.relation.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** 标记已读请求 */
@Serializable
internal data class MarkAsReadRequest(@SerialName("type") val type: String)
