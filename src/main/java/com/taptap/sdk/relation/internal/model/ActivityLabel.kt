package com.taptap.sdk.relation.internal.model

import kotlinx.serialization.Serializable

/**
 * 活动标签（类型 + 文本）。
 */
@Serializable
data class ActivityLabel constructor(
  val type: Int = 0, // 标签类型
  val text: String = "", // 标签展示文案
)
