/*
 * Serializable emoji group; every field has a default, so absent JSON keys decode to empty values.
 */
package com.taptap.sdk.relation.internal.model

import com.taptap.sdk.common.model.Image
import kotlinx.serialization.Serializable

@Serializable
data class EmojiList(
    val icon: Image = Image(),
    val items: List<Emoji> = emptyList(),
    val id: Int = 0,
    val style: String = ""
)
