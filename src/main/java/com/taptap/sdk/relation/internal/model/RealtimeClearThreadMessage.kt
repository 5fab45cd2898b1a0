/*
 * Realtime payload naming a sender by type and id, read from the snake_case keys sender_type and
 * sender_id; a missing key falls back to its default.
 */
package com.taptap.sdk.relation.internal.model

import com.taptap.sdk.bifrost.internal.Message
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class RealtimeClearThreadMessage(
    @SerialName("sender_type")
    val senderType: String = "",
    @SerialName("sender_id")
    val senderId: String = "",
) : Message
