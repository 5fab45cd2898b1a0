package com.taptap.sdk.moment.legacy.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The signed-in user's moment reminders, as GET /feed/v1/reminder-with-user answers them. */
@Serializable
data class NoticeInfo(
    @SerialName("unread_count") val unreadCount: Int = 0
)
