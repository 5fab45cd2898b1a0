/*
 * Message target read from the JSON keys obj_type and obj_id plus extra data; any missing key
 * takes its default.
 */
package com.taptap.sdk.relation.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class MessageParams(
    @SerialName("obj_type") val objType: String = "",
    @SerialName("obj_id") val objId: String = "",
    val extra: Extra = Extra()
)
