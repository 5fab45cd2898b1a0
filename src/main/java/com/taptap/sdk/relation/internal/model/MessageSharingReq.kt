package com.taptap.sdk.relation.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The card that a sharing message carries, sent as JSON in the request's "sharing". */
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
