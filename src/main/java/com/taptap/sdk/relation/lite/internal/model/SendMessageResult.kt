/*
 * Pairs a sent MessageItem with its send id; absent fields take defaults.
 */
package com.taptap.sdk.relation.lite.internal.model

import kotlinx.serialization.Serializable

@Serializable
data class SendMessageResult(val message: MessageItem = MessageItem(), val sendId: String = "")
