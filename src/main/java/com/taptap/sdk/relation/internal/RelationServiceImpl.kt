/*
 * Relation service that opens a chat with a user or sends them a game invitation through
 * RelationApi. inviteGame creates a random send id, serializes a game_invite sharing request to
 * JSON and hands it to sendSharingMessage. The callback then shows a toast and submits tracking
 * events through the two private builders. Both builders read the app id from an
 * InitializerService that ServiceManager supplies only when the first event is built.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.initializer.api.service.InitializerService
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.extensions.showToast
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.relation.api.RelationService
import com.taptap.sdk.relation.internal.extensions.getErrorMessage
import com.taptap.sdk.relation.internal.model.MessageParams
import com.taptap.sdk.relation.internal.model.MessageSharingReq
import com.taptap.sdk.relation.internal.model.SendSharingMessageResult
import com.taptap.sdk.relation.internal.track.InviteMessageSendFailEvent
import com.taptap.sdk.relation.internal.track.InviteMessageSendSuccessEvent
import com.taptap.sdk.servicemanager.ServiceManager
import com.taptap.sdk.servicemanager.annotation.Service
import java.util.UUID
import kotlinx.serialization.serializer

@Service
class RelationServiceImpl : RelationService {
    /**
     * Looked up on first use only; both events fall back to an empty game_id when getAppId returns
     * null.
     */
    private val initializerService: InitializerService by lazy {
        ServiceManager.getService(InitializerService::class.java) as InitializerService
    }

    /**
     * Failure event keyed by the locally generated send id, since onFail gets only the exception;
     * the reason goes into args and the user id into ctx.
     */
    private fun inviteMessageSendFailEvent(
        userId: String,
        messageId: String,
        failedReason: String
    ) {
        InviteMessageSendFailEvent.Builder()
            .action("messageSendFail")
            .page("user_card")
            .objectType("invite_game_online_btn")
            .putArgs("failed_reason", failedReason)
            .putCtx("has_follow_btn", "0")
            .putCtx("card_sdk_user_id", userId)
            .putExtras("message_type", "message_invite_game_online")
            .putExtras("send_message_id", messageId)
            .putExtras("game_id", initializerService.getAppId()?.toString() ?: "")
            .build()
            .submit()
    }

    /**
     * Success counterpart: stores the server-returned id under message_id rather than
     * send_message_id and adds a ui_style_type context entry.
     */
    private fun inviteMessageSendSuccessEvent(userId: String, messageId: String) {
        InviteMessageSendSuccessEvent.Builder()
            .action("messageSendSuccess")
            .page("user_card")
            .objectType("invite_game_online_btn")
            .putCtx("ui_style_type", "horizontal_screen")
            .putCtx("has_follow_btn", "0")
            .putCtx("card_sdk_user_id", userId)
            .putExtras("message_type", "message_invite_game_online")
            .putExtras("message_id", messageId)
            .putExtras("game_id", initializerService.getAppId()?.toString() ?: "")
            .build()
            .submit()
    }

    override fun chatFriend(userId: String) {
        TapRelationInternal.startMessenger(userId)
    }

    override fun inviteGame(userId: String) {
        // Random per-call id, sent with the request and reused as the message id of the failure
        // event.
        val sendId = UUID.randomUUID().toString()
        val request = MessageSharingReq(messageParams = MessageParams("game_invite"))
        // Serialize the request; on failure log it and fall back to a placeholder text
        val content = try {
            val json = TapJson.json
            json.encodeToString(json.serializersModule.serializer<MessageSharingReq>(), request)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", throwable = e)
            null
        }
        // Sends to userId with sendId and an empty third argument; each callback branch shows a
        // toast and submits tracking.
        RelationApi.sendSharingMessage(userId,
            sendId,
            "",
            content ?: "json convert error",
            object : TapTapCallback<SendSharingMessageResult> {
                override fun onSuccess(result: SendSharingMessageResult) {
                    // One success event per returned message, so an empty list still shows the
                    // success toast but tracks nothing.
                    result.list.forEach {
                        inviteMessageSendSuccessEvent(userId, it.messageId)
                    }
                    showToast("邀请成功")
                }

                override fun onFail(exception: TapTapException) {
                    // getErrorMessage gets the default invite-failed text for the toast, while the
                    // tracked reason is the raw exception message or an empty string.
                    showToast(exception.getErrorMessage("邀请失败"))
                    inviteMessageSendFailEvent(userId, sendId, exception.message ?: "")
                }
            })
    }
}
