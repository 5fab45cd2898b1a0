/*
 * Decodes a forum entry; absent JSON keys fall back to zero, empty text, or default Image and
 * GameStat instances.
 */
package com.taptap.sdk.relation.internal.model

import com.taptap.sdk.common.model.Image
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class MessageForum(
    val icon: Image = Image(),
    val id: Int = 0,
    @SerialName("app_id")
    val appId: Long = 0L,
    val stat: GameStat = GameStat(),
    val title: String = "",
)
