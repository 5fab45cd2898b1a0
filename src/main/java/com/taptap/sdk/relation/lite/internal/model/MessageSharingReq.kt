/*
 * Holds a message-sharing request for kotlinx.serialization, with subTitle and messageParams
 * mapped to the snake_case keys sub_title and message_params.
 */
package com.taptap.sdk.relation.lite.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so callers may set only the fields they need.
 */
@Serializable
internal data class MessageSharingReq(
    val url: String = "",
    val title: String = "",
    val description: String = "",
    val image: String = "",
    @SerialName("sub_title") val subTitle: String = "",
    val refer: String = "",
    @SerialName("message_params") val messageParams: MessageParams = MessageParams()
)
