/*
 * Serializable message record whose snake_case JSON keys map onto camelCase properties.
 */
package com.taptap.sdk.relation.lite.internal.model

import com.taptap.sdk.common.model.Image
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so missing JSON keys still decode; summary alone is var, so it can
 * change after decoding.
 */
@Serializable
data class MessageItem(
    @SerialName("message_id")
    val messageId: String = "",
    @SerialName("send_message_id")
    val sendMessageId: String = "",
    @SerialName("id")
    val id: Long = 0,
    @SerialName("summary")
    var summary: String = "",
    @SerialName("image")
    val image: Image = Image(),
    @SerialName("type")
    val type: String = "",
    @SerialName("obj_type")
    val objType: String = "",
    @SerialName("time")
    val time: Long = 0,
    @SerialName("user")
    val user: SdkUserInfo = SdkUserInfo(),
)
