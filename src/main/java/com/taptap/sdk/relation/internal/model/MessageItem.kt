/*
 * Models one chat message decoded with kotlinx.serialization, and lets the image viewer read it as
 * an image entry. Every field has a default, so JSON that lacks a key still decodes, leaving empty
 * strings, zeros or empty nested objects. The OpenImageUrl properties read only from the sharing
 * image.
 */
package com.taptap.sdk.relation.internal.model

import com.flyjingfish.openimagelib.beans.OpenImageUrl
import com.taptap.sdk.bifrost.internal.Message
import com.taptap.sdk.common.model.Image
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.flyjingfish.openimagelib.enums.MediaType

@Serializable
internal data class MessageItem(
    @SerialName("message_id")
    var messageId: String = "",
    @SerialName("send_message_id")
    val sendMessageId: String = "",
    val id: Long = 0L,
    var summary: String = "",
    val image: Image = Image(),

    @SerialName("type")
    val typeName: String = "",
    @SerialName("obj_type")
    val objType: String = "",
    val time: Long = 0L,
    var isSender: Boolean = false,
    val sender: Sender = Sender(),
    val emoji: MessageEmoji = MessageEmoji(),
    val contents: MessageContents = MessageContents(),
    val sharing: MessageSharing = MessageSharing(),
    val app: MessageAppInfo = MessageAppInfo(),
    @SerialName("game_invite")
    val gameInvite: MessageInviteInfo = MessageInviteInfo(),
    @SerialName("team_invite")
    val teamInvite: MessageInviteInfo = MessageInviteInfo(),
    val group: MessageForum = MessageForum(),
    @SerialName("moment_v2")
    val moment: MessageMoment = MessageMoment(),
    val review: MessageReview = MessageReview(),
    val user: SdkUserInfo = SdkUserInfo(),
    val timeline: Timeline = Timeline(),
    var sendParams: MessageSendParams = MessageSendParams()
) : Message,OpenImageUrl{
    /**
     * Prefers gifUrl and falls back to the plain url when gifUrl is empty. For example, gifUrl ""
     * with url "a" yields "a".
     */
    override val coverImageUrl: String
        get() = if (sharing.image.gifUrl.isEmpty()) sharing.image.url else sharing.image.gifUrl

    /**
     * Prefers originalUrl, with the same empty-string fallback to the plain url.
     */
    override val imageUrl: String
        get() = if (sharing.image.originalUrl.isEmpty()) sharing.image.url else sharing.image.originalUrl

    override val videoUrl: String
        get() = ""

    /**
     * Only typeName "object" together with objType "image" maps to IMAGE. Any other pair, such as
     * "object" with "video", yields NONE.
     */
    override val type: MediaType
        get() = if (typeName == "object" && objType == "image") MediaType.IMAGE else MediaType.NONE


}
