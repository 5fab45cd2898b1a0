/*
 * Carries a message's text body; a missing text key decodes to an empty string.
 */
package com.taptap.sdk.relation.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class MessageContents(
    @SerialName("text")
    val text: String = "",
)
