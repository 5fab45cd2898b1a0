/*
 * Serializable quick message whose properties all have defaults, so input lacking a key decodes to
 * empty text or default nested objects.
 */
package com.taptap.sdk.relation.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class QuickMessage(
    val text: String = "",
    val contents: String = "",
    @SerialName("extra_log") val extraLog: QuickMessageExtraLog = QuickMessageExtraLog(),
    val sharing: MessageSharingReq = MessageSharingReq(),
)
