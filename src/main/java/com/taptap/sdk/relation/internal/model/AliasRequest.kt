package com.taptap.sdk.relation.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 设置用户别名的请求体，alias 为用户别名，sdk_user_id 为用户 ID。
 */
@Serializable
data class AliasRequest constructor(
  val alias: String, // 用户别名
  @SerialName("sdk_user_id")
  val userId: String, // 用户 ID
)
