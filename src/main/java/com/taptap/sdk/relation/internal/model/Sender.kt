/*
 * Holds a message sender's profile strings decoded with kotlinx.serialization, where any missing
 * key decodes to an empty string.
 */
package com.taptap.sdk.relation.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class Sender(
  val avatar: String = "",

  @SerialName("avatar_pendant")
  val avatarPendant: String = "",

  val id: String = "",

  @SerialName("medium_avatar")
  val mediumAvatar: String = "",

  val name: String = "",

  val type: String = "",

  val uri: String = ""
)
