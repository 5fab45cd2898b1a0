package com.taptap.sdk.relation.internal.model

import com.taptap.sdk.bifrost.internal.Message
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 通知相关通道 下发禁言消息
 *
 * @property isMute Boolean 是否被禁言 true:禁言中,false:未禁言
 * @property senderType String 作用对象类型 user:用户,app:应用
 * @property senderId String 作用对象ID aid或者client_id
 */
@Serializable
data class RealtimeMuteMessage(
    @SerialName("is_mute") val isMute: Boolean = false,
    @SerialName("sender_type") val senderType: String = "",
    @SerialName("sender_id") val senderId: String = ""
) : Message
