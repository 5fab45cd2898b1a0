/*
 * Decoded result of sending a sharing message; missing fields default to empty.
 */
package com.taptap.sdk.relation.lite.internal.model

import kotlinx.serialization.Serializable

@Serializable
internal data class SendSharingMessageResult(
    val list: List<MessageItem> = emptyList(),
    val sendId: String = "",
)
