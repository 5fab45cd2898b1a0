/*
 * Serializable game tag whose fields default to zero or empty strings when the JSON omits them.
 */
package com.taptap.sdk.relation.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class GameTag(
    val id: Int = 0,
    val uri: String = "",
    val value: String = "",
    @SerialName("web_url") val webUrl: String = "",
)
