/*
 * Holds one notification's sender details, content, type, follow status and message ids.
 */
package com.taptap.sdk.relation.internal.model

/**
 * Every field has a default, so a message can be built with only some fields set; the type
 * defaults to the chat value.
 */
internal data class NotificationMessage(
    val notificationAvatar: String = "",
    val notificationUserName: String = "",
    val notificationContent: String = "",
    val notificationUserId: String = "",
    val notificationType: String = "NOTIFICATION_TYPE_CHAT",
    val notificationFollowStatus: FollowStatus = FollowStatus.UNKNOWN,
    val messageId: String = "",
    val messageType: String = "",
)
