/*
 * Serializable payload that maps the team_id JSON key to teamId.
 */
package com.taptap.sdk.relation.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class Extra(
    @SerialName("team_id")
    val teamId: String = "",
)
