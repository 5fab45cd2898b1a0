/*
 * Serializable result of sending one message; absent fields decode to an empty MessageItem and an
 * empty send id.
 */
package com.taptap.sdk.relation.internal.model

import kotlinx.serialization.Serializable

@Serializable
internal data class SendMessageResult(
    val message: MessageItem = MessageItem(),
    val sendId: String = "",
)
