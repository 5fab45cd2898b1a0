/*
 * Serializable emoji record in which every field has a default, so missing keys decode without
 * failing.
 */
package com.taptap.sdk.relation.internal.model

import com.taptap.sdk.common.model.Image
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only isEmojiTitle is renamed, reading the key is_emoji_title.
 */
@Serializable
public data class Emoji(
    val id: Long = 0,
    val name: String = "",
    val image: Image = Image(),
    val style: String = "inline",
    val identifier: String = "",
    @SerialName("is_emoji_title") val isEmojiTitle: Boolean = false
)
