package com.taptap.sdk.relation.internal.model

import com.taptap.sdk.bifrost.internal.Message
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 实时关注状态消息
 *
 * @property followSource String 被关注人id
 * @property followerId String 关注者id
 * @property followerName String 关注者昵称
 * @property followerAvatar String 关注者头像
 * @property followerMediumAvatar String 关注者头像
 * @property clientId String 关注者的client_id
 * @property followStatus Int 关注状态（0：取消关注；-1: 加关注)
 * @property userSettingEnabled Boolean 是否包含关注者互动设置
 */
@Serializable
data class RealtimeFollowMessage(
    @SerialName("follow_source") val followSource: String = "",
    @SerialName("follower_id") val followerId: String = "",
    @SerialName("follower_name") val followerName: String = "",
    @SerialName("follower_avatar") val followerAvatar: String = "",
    @SerialName("client_id") val clientId: String = "",
    @SerialName("follower_medium_avatar") val followerMediumAvatar: String = "",
    @SerialName("follow_status") val followStatus: Int = -1,
    @SerialName("user_setting_enabled") val userSettingEnabled: Boolean = false,
) : Message
