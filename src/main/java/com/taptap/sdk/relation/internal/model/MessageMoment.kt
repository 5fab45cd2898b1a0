/*
 * Models a serializable moment whose id, id_str, cover and topic each fall back to a default when
 * absent from the input.
 */
package com.taptap.sdk.relation.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class MessageMoment(
    val id: String = "",
    @SerialName("id_str")
    val idStr: String = "",
    val cover: Cover = Cover(),
    val topic: Topic = Topic(),
)
