package com.taptap.sdk.relation.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 成就信息，数字表示成就数量等
 */
@Serializable
data class AchievementInfo constructor(
  @SerialName("achievements_total")
  val achievementsTotal: Int = 0, // 成就总数

  @SerialName("completed_count")
  val completedCount: Int = 0, // 完成数

  @SerialName("has_platinum")
  val hasPlatinum: Boolean = false, // 是否完成了白金成就
)
