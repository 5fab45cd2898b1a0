/*
 * One page of messages in a thread, with next_page and prev_page cursor strings.
 */
package com.taptap.sdk.relation.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent keys fall back instead of failing.
 */
@Serializable
internal data class ChatMessageList(
    val thread: MessageThread = MessageThread(),
    val list: List<MessageItem> = listOf(),
    @SerialName("next_page")
    val nextPage: String = "",
    @SerialName("prev_page")
    val prevPage: String = ""
)
