/*
 * Serializable emoji record where every field has a default, so JSON missing a key still decodes,
 * using zero, an empty string or Image().
 */
package com.taptap.sdk.relation.internal.model

import com.taptap.sdk.common.model.Image
import kotlinx.serialization.Serializable

@Serializable
internal data class MessageEmoji(
    val id: Int = 0,
    val identifier: String = "",
    val name: String = "",
    val image: Image = Image(),
    val style: String = ""
)
