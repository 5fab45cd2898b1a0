/*
 * Serializable sharing payload where every field has a default, so decoding accepts missing keys
 * and MessageSharing() gives empty strings plus default Image and MessageParams; subTitle and
 * messageParams use snake_case keys.
 */
package com.taptap.sdk.relation.internal.model

import com.taptap.sdk.common.model.Image
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class MessageSharing(
    val url: String = "",
    val title: String = "",
    val description: String = "",
    val uri: String = "",
    val image: Image = Image(),
    @SerialName("sub_title") val subTitle: String = "",
    val refer: String = "",
    @SerialName("message_params") val messageParams: MessageParams = MessageParams(),
)
