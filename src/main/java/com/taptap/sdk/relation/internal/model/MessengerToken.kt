/*
 * Carries a messenger credential decoded from JSON, mapping the short keys jwt, svc and url onto
 * named properties.
 */
package com.taptap.sdk.relation.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class MessengerToken(
    @SerialName("jwt") val token: String = "",
    @SerialName("svc") val serviceName: String = "",
    @SerialName("url") val url: String = "",
)
