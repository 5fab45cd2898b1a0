/*
 * Serializable holder for the JSON team_id field; a missing key decodes to the default value.
 */
package com.taptap.sdk.relation.lite.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Extra(
    @SerialName("team_id")
    val teamId: String = ""
)
