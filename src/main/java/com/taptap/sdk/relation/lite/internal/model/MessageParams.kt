/*
 * Serializable parameters naming an object by obj_type and obj_id, each defaulting when absent,
 * plus an Extra payload.
 */
package com.taptap.sdk.relation.lite.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MessageParams(
    @SerialName("obj_type")
    val objType: String = "",
    @SerialName("obj_id")
    val objId: String = "",
    @SerialName("extra")
    val extra: Extra = Extra(),
)
