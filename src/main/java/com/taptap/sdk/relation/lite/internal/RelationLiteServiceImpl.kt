/*
 * Sends game invites. inviteGame builds a game_invite sharing payload carrying the app id,
 * serializes it to JSON, and sends it to one user through the repository's share call. On success,
 * every message id returned by the server is reported as a success event and a toast confirms the
 * invite. On failure, the toast shows the exception's message with a fallback text, and a failure
 * event carries the locally generated message id and the error text.
 */
package com.taptap.sdk.relation.lite.internal

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.extensions.showToast
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.relation.lite.api.RelationLiteService
import com.taptap.sdk.relation.lite.internal.extensions.getErrorMessage
import com.taptap.sdk.relation.lite.internal.model.MessageParams
import com.taptap.sdk.relation.lite.internal.model.MessageShareRequest
import com.taptap.sdk.relation.lite.internal.model.MessageSharingReq
import com.taptap.sdk.relation.lite.internal.model.SendSharingMessageResult
import com.taptap.sdk.relation.lite.internal.track.InviteMessageSendFailEvent
import com.taptap.sdk.relation.lite.internal.track.InviteMessageSendSuccessEvent
import com.taptap.sdk.servicemanager.annotation.Service
import java.util.UUID
import kotlinx.serialization.encodeToString

@Service
internal class RelationLiteServiceImpl : RelationLiteService {
    override fun inviteGame(userId: String) {
        // A fresh random id per invite; it goes into the request and the failure event, while
        // success events use the ids returned in the result.
        val messageId: String = UUID.randomUUID().toString()
        val sharingReq = MessageSharingReq(messageParams = MessageParams("game_invite", TapRelationLiteInternal.tapAppId))
        // 序列化失败时使用占位内容
        val content = try {
            TapJson.json.encodeToString(sharingReq)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", null, e)
            null
        } ?: "json convert error"
        RelationLiteRepository.sendSharingMessage(
            MessageShareRequest(userId, "user", "", content, messageId),
            object : TapTapCallback<SendSharingMessageResult> {
                override fun onSuccess(result: SendSharingMessageResult) {
                    // An empty result list produces no success events, but the success toast is
                    // still shown.
                    result.list.forEach { msg ->
                        inviteMessageSendSuccessEvent(userId, msg.messageId)
                    }
                    showToast("邀请成功")
                }

                override fun onFail(exception: TapTapException) {
                    showToast(exception.getErrorMessage("邀请失败"))
                    // A null exception message is recorded as an empty string.
                    inviteMessageSendFailEvent(userId, messageId, exception.message ?: "")
                }
            },
        )
    }

    /**
     * Unlike the success event, this one adds failed_reason, stores the id under send_message_id,
     * and sets no ui_style_type.
     */
    private fun inviteMessageSendFailEvent(targetUserId: String, messageId: String, errorMessage: String) {
        InviteMessageSendFailEvent.Builder()
            .action("messageSendFail") // 固定值
            .page("user_card") // 邀请弹窗，即用户名片上的邀请，为user_card
            .objectType("invite_game_online_btn") // 固定值 invite_game_online_btn
            .putArgs("failed_reason", errorMessage) // 失败错误信息
            .putCtx("has_follow_btn", "0")
            .putCtx("card_sdk_user_id", targetUserId) // 被邀请人tap用户id
            .putExtras("message_type", "message_invite_game_online") // 消息类型
            .putExtras("send_message_id", messageId) // 消息id
            .putExtras("game_id", TapRelationLiteInternal.tapAppId) // 游戏id
            .build()
            .submit()
    }

    /**
     * The success event stores the id under message_id and marks the layout as horizontal_screen.
     */
    private fun inviteMessageSendSuccessEvent(userId: String, messageId: String) {
        InviteMessageSendSuccessEvent.Builder()
            .action("messageSendSuccess") // 固定值
            .page("user_card") // 邀请弹窗，即用户名片上的邀请，为user_card
            .objectType("invite_game_online_btn") // 固定值 invite_game_online_btn
            .putCtx("ui_style_type", "horizontal_screen") // 横屏：horizontal_screen
            .putCtx("has_follow_btn", "0")
            .putCtx("card_sdk_user_id", userId) // 被邀请人tap用户id
            .putExtras("message_type", "message_invite_game_online") // 消息类型
            .putExtras("message_id", messageId) // 消息id
            .putExtras("game_id", TapRelationLiteInternal.tapAppId) // 游戏id
            .build()
            .submit()
    }
}
