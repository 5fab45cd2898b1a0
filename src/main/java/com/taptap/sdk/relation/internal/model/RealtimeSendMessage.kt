/*
 * Models a realtime sent-message Message that pairs a thread with a message item; absent keys
 * decode to default-constructed values, and is_reload_required decodes to false.
 */
package com.taptap.sdk.relation.internal.model

import com.taptap.sdk.bifrost.internal.Message
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class RealtimeSendMessage(
    val thread: MessageThread = MessageThread(),
    val message: MessageItem = MessageItem(),
    @SerialName("is_reload_required")
    val isReloadRequired: Boolean = false,
) : Message
