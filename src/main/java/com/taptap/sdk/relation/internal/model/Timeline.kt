/*
 * Holds one timeline message entry, where missing keys decode to -1 or empty strings.
 */
package com.taptap.sdk.relation.internal.model

import kotlinx.serialization.Serializable

@Serializable
internal data class Timeline(
  val timestamp: Long = -1,

  val messagePosition: Int = -1,

  val messageId: String = "",

  val text: String = ""
)
