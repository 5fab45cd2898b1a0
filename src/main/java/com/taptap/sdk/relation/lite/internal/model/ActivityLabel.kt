/*
 * Serializable label with a numeric type and its text, defaulting to 0 and empty.
 */
package com.taptap.sdk.relation.lite.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ActivityLabel(
    @SerialName("type") val type: Int = 0,
    @SerialName("text") val text: String = ""
)
