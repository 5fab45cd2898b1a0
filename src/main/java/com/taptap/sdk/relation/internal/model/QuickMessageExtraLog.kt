/*
 * Carries a quick message's type and id under snake_case keys; an absent key decodes to an empty
 * string.
 */
package com.taptap.sdk.relation.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class QuickMessageExtraLog(
    @SerialName("quick_message_type") val quickMessageType: String = "",
    @SerialName("quick_message_id") val quickMessageId: String = "",
)
