/*
 * Serializable token holding kid and macKey, decoded from the JSON fields kid and key.
 */
package com.taptap.sdk.cloudsave.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable data class CloudSaveToken(
    @SerialName("kid") val kid: String = "",
    @SerialName("key") val macKey: String = "",
)
