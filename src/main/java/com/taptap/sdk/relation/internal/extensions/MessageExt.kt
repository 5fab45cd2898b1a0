/*
 * Helpers for chat message items: building a locally sent image message from picked media,
 * choosing cover images and durations for shared moments, and picking summaries and game ids for
 * invites. They also format timeline labels, turn realtime chat and follow messages into
 * notification payloads, and report view, click and long-click tracking events. The tracking
 * helpers share getTrackMessageType and getTrackExtraMap, which both branch on typeName and
 * objType. A new message kind therefore has to be added to both to be reported consistently.
 */
package com.taptap.sdk.relation.internal.extensions

import android.content.Context
import com.luck.picture.lib.entity.LocalMedia
import com.taptap.sdk.common.model.Image
import com.taptap.sdk.kit.internal.extensions.toPx
import com.taptap.sdk.kit.internal.http.TapTime
import com.taptap.sdk.relation.internal.RelationTracker
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.model.FollowStatus
import com.taptap.sdk.relation.internal.model.FriendsListItem
import com.taptap.sdk.relation.internal.model.ImageSendParams
import com.taptap.sdk.relation.internal.model.MessageItem
import com.taptap.sdk.relation.internal.model.MessageMoment
import com.taptap.sdk.relation.internal.model.MessageSendParams
import com.taptap.sdk.relation.internal.model.MessageSharing
import com.taptap.sdk.relation.internal.model.MessageSharingReq
import com.taptap.sdk.relation.internal.model.NotificationMessage
import com.taptap.sdk.relation.internal.model.RealtimeChatMessage
import com.taptap.sdk.relation.internal.model.RealtimeFollowMessage
import com.taptap.sdk.relation.internal.model.Timeline
import com.taptap.sdk.relation.internal.utils.MD5Utils
import com.taptap.sdk.relation.internal.utils.MediaLocalUtils
import java.io.File
import java.util.Calendar
import java.util.UUID

/**
 * Converted through toPx once, when these top-level values are first loaded, not on each use.
 */
internal val MAX_MESSAGE_WIDTH_PORTRAIT = 256.0f.toPx()
internal val MAX_MESSAGE_WIDTH_LANDSCAPE = 208.0f.toPx()


/**
 * Builds a pending outgoing image message: it resolves a file path from the picked media, hashes
 * that file with MD5 and stamps the creation time in seconds. No messageId is passed here, so
 * isDuplicated can only match this item against others through its sendMessageId.
 */
internal fun LocalMedia.buildImageMessageItem(context: Context): MessageItem {
    val path = MediaLocalUtils.getPathFromLocalMedia(context, this)
    val sendMessageId = generateMessageSendId()
    // seconds
    val createTime = TapTime.currentTimeInMillis / 1000
    val image = Image(path, height = height, width = width)
    val imageParams = ImageSendParams(
        width = width,
        height = height,
        mimeType = mimeType,
        ext = File(path).extension,
        localPath = path,
        md5 = MD5Utils.run { File(path).calculateMD5() }
    )
    val messageSendParams = MessageSendParams(
        sendState = 1,
        imageSendParams = imageParams,
        sharingReq = MessageSharingReq()
    )
    val sharing =
        MessageSharing(image = image)
    return MessageItem(
        objType = "image",
        typeName = "object",
        sendMessageId = sendMessageId,
        time = createTime,
        sharing = sharing,
        isSender = true,
        sendParams = messageSendParams,
    )
}

internal fun generateMessageSendId(): String {
    return UUID.randomUUID().toString()
}

/**
 * Returns the first non-empty url in this order: the cover image, the first topic image, then the
 * first footer image. If none has a url, it returns an empty string.
 */
internal fun MessageMoment.getImageCover(): String {
    return if (cover.image.url.isNotEmpty()) {
        cover.image.url
    } else if (topic.images.isNotEmpty() && topic.images[0].url.isNotEmpty()) {
        topic.images[0].url
    } else if (topic.footerImages.isNotEmpty() && topic.footerImages[0].url.isNotEmpty()) {
        topic.footerImages[0].url
    } else {
        ""
    }
}

/**
 * Invites carry their own appId; every other kind falls back to the current SDK app id.
 */
internal fun MessageItem.getInviteGameId(): String {
    return when {
        objType == "game_invite" -> {
            gameInvite.appId.toString()
        }

        objType == "team_invite" -> {
            teamInvite.appId.toString()
        }

        else -> {
            TapRelationInternal.tapAppId
        }
    }
}

internal fun FriendsListItem.getName(): String {
    return if (user.alias.isEmpty()) {
        user.name
    } else {
        user.alias
    }
}

/**
 * For an invite, the server summary is kept only when isCurrentGame accepts the invite's clientId;
 * otherwise a fixed text pointing to TapTap replaces it.
 */
internal fun MessageItem.getSummary(): String {
    return when {
        objType == "game_invite" -> {
            if (isCurrentGame(gameInvite.clientId)) {
                summary
            } else {
                "[邀请上线]前往TapTap查看"
            }
        }

        objType == "team_invite" -> {
            if (isCurrentGame(teamInvite.clientId)) {
                summary
            } else {
                "[邀请加入]前往TapTap查看"
            }
        }

        else -> summary
    }
}

/**
 * The sender flag and messageId are always set, and session_id only when it is non-empty. Ids for
 * the shared object kind come next. Plain text (typeName "user"), images and emoji get no extra
 * ids, and any unlisted objType records the sharing url as card_uri. Example: a review message
 * adds game_id from review.app.id plus review_id.
 */
internal fun MessageItem.getTrackExtraMap(sessionId: String = ""): Map<String, String> {
    val extra = mutableMapOf<String, String>()
    extra["is_send_by_current_user"] = if (isSender()) "1" else "0"
    extra["message_id"] = messageId
    if (sessionId.isNotEmpty()) {
        extra["session_id"] = sessionId
    }
    if (!(typeName == "user" || objType == "image" || objType == "emoji")) {
        when {
            objType == "app" -> {
                extra["game_id"] = app.id.toString()
            }

            objType == "game_invite" -> {
                extra["game_id"] = gameInvite.appId.toString()
            }

            objType == "team_invite" -> {
                extra["game_id"] = teamInvite.appId.toString()
            }

            objType == "review" -> {
                extra["game_id"] = review.app.id.toString()
                extra["review_id"] = review.id.toString()
            }

            objType == "topic" -> {
                extra["moment_id"] = moment.idStr
            }

            objType == "group" -> {
                extra["group_id"] = group.id.toString()
                extra["game_id"] = group.appId.toString()
            }

            objType == "user" -> {
                extra["sdk_user_id"] = user.sdkUserId
            }

            else -> {
                extra["card_uri"] = sharing.url
            }
        }
    }
    return extra
}

/**
 * Order matters: typeName "user" is checked first, so a text message maps to message_words
 * whatever its objType is.
 */
internal fun MessageItem.getTrackMessageType(): String {
    return when {
        typeName == "user" -> "message_words"
        objType == "image" -> "message_image"
        objType == "emoji" -> "message_emoji"
        objType == "app" -> "message_game_card"
        objType == "game_invite" -> "message_invite_game_online"
        objType == "team_invite" -> "message_invite_join_game_team"
        objType == "review" -> "message_game_review_card"
        objType == "topic" -> "message_moment_card"
        objType == "group" -> "message_group_card"
        objType == "user" -> "message_user_card"
        else -> "message_uri_card"
    }
}

/**
 * Uses the first topic video's thumbnail if it has a url, then the pinned video's thumbnail, else
 * an empty string.
 */
internal fun MessageMoment.getVideoCover(): String {
    return if (topic.videos.isNotEmpty() && topic.videos[0].thumbnail.url.isNotEmpty()) {
        topic.videos[0].thumbnail.url
    } else if (topic.pinVideo.thumbnail.url.isNotEmpty()) {
        topic.pinVideo.thumbnail.url
    } else {
        ""
    }
}

internal fun MessageMoment.getVideoDuration(): String {
    // durations are in seconds, formatTime expects milliseconds
    return if (topic.videos.isNotEmpty() && topic.videos.first().info.duration > 0) {
        // The first video wins when its duration is positive; for example, 75 seconds is passed to
        // formatTime as 75000. Otherwise the pinned video is tried, and the fixed 00:00 is the
        // last fallback.
        formatTime(topic.videos.first().info.duration * 1000L)
    } else if (topic.pinVideo.duration > 0) {
        formatTime(topic.pinVideo.duration * 1000L)
    } else {
        "00:00"
    }
}

/**
 * Server ids are compared when both are present, and local send ids otherwise. Example: A has an
 * empty messageId and sendMessageId "x", and B has messageId "m" and sendMessageId "x". The first
 * branch is skipped and the second returns true. If neither id pair is complete, the result is
 * false.
 */
internal fun MessageItem.isDuplicated(target: MessageItem): Boolean {
    return if (messageId.isNotEmpty() && target.messageId.isNotEmpty()) {
        messageId == target.messageId
    } else if (sendMessageId.isNotEmpty() && target.sendMessageId.isNotEmpty()) {
        sendMessageId == target.sendMessageId
    } else {
        false
    }
}

internal fun MessageItem.isGameInvite(): Boolean {
    return typeName == "object" && objType == "game_invite"
}

/**
 * True when the item is flagged as sent locally, as buildImageMessageItem does, or when the sender
 * id equals the current user's sdkUserId.
 */
internal fun MessageItem.isSender(): Boolean {
    return isSender || sender.id == TapRelationInternal.currentUser.sdkUserId
}

internal fun MessageItem.isTeamInvite(): Boolean {
    return typeName == "object" && objType == "team_invite"
}

/**
 * Pads to two digits: 7 gives "07", and 12 stays "12".
 */
internal fun timeFormat(value: Int): String {
    return if (value >= 10) {
        value.toString()
    } else {
        "0$value"
    }
}

/**
 * Picks a label by age. Within 60 seconds it gives the fixed first label. A different calendar
 * year gives year/month/day with time, and the same day gives time only. The previous day in the
 * same month gives a prefixed time, and anything else gives month/day with time. Calendar.MONTH is
 * zero-based, hence month + 1; for example, month index 2, day 5 at 9:07, two days back in the
 * same year, gives "3/5 09:07".
 */
internal fun Timeline.toMessageTimelineText(): String? {
    val nowCalendar = Calendar.getInstance().apply {
        timeInMillis = TapTime.currentTimeInMillis
    }
    val calendar = Calendar.getInstance().apply {
        timeInMillis = timestamp
    }
    val nowYear = nowCalendar.get(Calendar.YEAR)
    val year = calendar.get(Calendar.YEAR)
    val nowMonth = nowCalendar.get(Calendar.MONTH)
    val month = calendar.get(Calendar.MONTH)
    val nowDay = nowCalendar.get(Calendar.DAY_OF_MONTH)
    val day = calendar.get(Calendar.DAY_OF_MONTH)
    val hour = calendar.get(Calendar.HOUR_OF_DAY)
    val minute = calendar.get(Calendar.MINUTE)
    return when {
        // A timestamp in the future also lands here, because the difference is then negative.
        TapTime.currentTimeInMillis - timestamp <= 60000 -> {
            "刚刚"
        }

        nowYear != year -> {
            "$year/${month + 1}/$day ${timeFormat(hour)}:${timeFormat(minute)}"
        }

        nowMonth == month && nowDay == day -> {
            "${timeFormat(hour)}:${timeFormat(minute)}"
        }

        nowMonth == month && day == nowDay - 1 -> {
            "昨天 ${timeFormat(hour)}:${timeFormat(minute)}"
        }

        else -> {
            "${month + 1}/$day ${timeFormat(hour)}:${timeFormat(minute)}"
        }
    }
}

/**
 * The first four arguments are positional: thread avatar, thread name, message summary and thread
 * id.
 */
internal fun RealtimeChatMessage.toNotificationMessage(): NotificationMessage {
    return NotificationMessage(
        thread.avatar,
        thread.name,
        message.summary,
        thread.threadId,
        messageId = message.messageId,
        messageType = message.getTrackMessageType()
    )
}

/**
 * Timeline and deleted rows are not reported. Only this helper forwards the session id into the
 * extras.
 */
internal fun MessageItem.trackClick(sessionId: String = "") {
    if (typeName != "timeline" && typeName != "deleted") {
        RelationTracker.click(
            "message_detail",
            getTrackMessageType(),
            ctxMap = mapOf(
                "message_obj_type" to "userMsg",
                "message_obj_id" to sender.id,
            ),
            extraMap = getTrackExtraMap(sessionId)
        )
    }
}

/**
 * Unlike trackClick and trackView, this reports every typeName, and it never includes session_id.
 */
internal fun MessageItem.trackLongClick() {
    RelationTracker.longClick(
        "message_detail",
        getTrackMessageType(),
        ctxMap = mapOf(
            "message_obj_type" to "userMsg",
            "message_obj_id" to sender.id,
        ),
        extraMap = getTrackExtraMap()
    )
}

/**
 * Uses the same skip rule as trackClick, but no session id is passed, so session_id never appears
 * in the extras.
 */
internal fun MessageItem.trackView() {
    if (typeName != "timeline" && typeName != "deleted") {
        RelationTracker.view(
            "message_detail",
            getTrackMessageType(),
            ctxMap = mapOf(
                "message_obj_type" to "userMsg",
                "message_obj_id" to sender.id,
            ),
            extraMap = getTrackExtraMap()
        )
    }
}

/**
 * The content text and type string are fixed, and the raw followStatus is mapped through
 * FollowStatus.from.
 */
internal fun RealtimeFollowMessage.toNotificationMessage(): NotificationMessage {
    return NotificationMessage(
        notificationAvatar = followerAvatar,
        notificationUserName = followerName,
        notificationContent = "关注了你",
        notificationUserId = followerId,
        notificationType = "NOTIFICATION_TYPE_FOLLOW",
        notificationFollowStatus = FollowStatus.from(followStatus),
    )
}
