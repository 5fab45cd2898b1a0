/*
 * Turns raw transport messages into typed messages in one call: a received payload is chosen by
 * its service command and JSON-decoded into a relation model, while a subscription reply is chosen
 * by its error code and wrapped in a status message carrying the service name and command. Input
 * of any other type, or any code not matched below, yields null, so callers must treat null as
 * nothing to deliver. Decoding errors are not caught here and pass to the caller.
 */
package com.taptap.sdk.bifrost.internal.convert

import com.taptap.sdk.bifrost.internal.Message
import com.taptap.sdk.bifrost.internal.cmd.BifrostCmdType
import com.taptap.sdk.bifrost.internal.cmd.BizServiceCmd
import com.taptap.sdk.bifrost.internal.error.BifrostErrorCode
import com.taptap.sdk.bifrost.internal.messages.DeadlineExceededMessage
import com.taptap.sdk.bifrost.internal.messages.DisconnectMessage
import com.taptap.sdk.bifrost.internal.messages.InvalidRequestMessage
import com.taptap.sdk.bifrost.internal.messages.InvalidTokenMessage
import com.taptap.sdk.bifrost.internal.messages.RawReceivedMessage
import com.taptap.sdk.bifrost.internal.messages.RawSubScribeMessage
import com.taptap.sdk.bifrost.internal.messages.ServiceErrorMessage
import com.taptap.sdk.bifrost.internal.messages.ServiceUnavailableMessage
import com.taptap.sdk.bifrost.internal.messages.SubScribeSuccessMessage
import com.taptap.sdk.bifrost.internal.messages.SystemBusyMessage
import com.taptap.sdk.bifrost.internal.messages.SystemErrorMessage
import com.taptap.sdk.bifrost.internal.messages.UnrecognizedMessage
import com.taptap.sdk.relation.internal.model.RealtimeChatMessage
import com.taptap.sdk.relation.internal.model.RealtimeClearFollowMessage
import com.taptap.sdk.relation.internal.model.RealtimeClearThreadMessage
import com.taptap.sdk.relation.internal.model.RealtimeFollowMessage
import com.taptap.sdk.relation.internal.model.RealtimeMuteMessage
import com.taptap.sdk.relation.internal.model.RealtimeNewFriendMessage
import com.taptap.sdk.relation.internal.model.RealtimeSendMessage
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal class DefaultMessageConvertor : MessageConvertor {

    override fun convert(message: Message): Message? {

        // Stays null unless one branch below assigns it, and each input sets it at most once.
        var outMessage: Message? = null

        if (message is RawReceivedMessage) {
            // Unknown service codes make from() return null, which falls to the empty else;
            // USER_SERVICE_CMD_USER_ACTIVITY_STATUS_CHANGE and
            // USER_SERVICE_CMD_USER_UNFOLLOW_RESPONSE also land there and yield null.
            when (BizServiceCmd.from(message.serviceCmd)) {
                BizServiceCmd.CHAT_SERVICE_CMD_NEW_MESSAGE -> {
                    // The payload bytes are read as UTF-8 text and decoded with the default Json
                    // instance, so a malformed body or an unknown key throws rather than returning
                    // null.
                    outMessage = Json.decodeFromString<RealtimeChatMessage>(String(message.data))
                }
                BizServiceCmd.CHAT_SERVICE_CMD_SEND_RESPONSE -> {
                    outMessage = Json.decodeFromString<RealtimeSendMessage>(String(message.data))
                }
                BizServiceCmd.USER_SERVICE_CMD_USER_FOLLOW_RESPONSE -> {
                    outMessage = Json.decodeFromString<RealtimeFollowMessage>(String(message.data))
                }
                BizServiceCmd.CHAT_SERVICE_CMD_NOTIFICATION_MUTE_SYNC -> {
                    outMessage = Json.decodeFromString<RealtimeMuteMessage>(String(message.data))
                }
                BizServiceCmd.USER_SERVICE_CMD_NEW_FRIEND_RESPONSE -> {
                    outMessage = Json.decodeFromString<RealtimeNewFriendMessage>(String(message.data))
                }
                BizServiceCmd.CHAT_SERVICE_CMD_CLEAR_UNREAD_SYNC -> {
                    outMessage = Json.decodeFromString<RealtimeClearThreadMessage>(String(message.data))
                }
                BizServiceCmd.CHAT_SERVICE_CMD_CLEAR_FOLLOW_SYNC -> {
                    outMessage = Json.decodeFromString<RealtimeClearFollowMessage>(String(message.data))
                }
                else -> {}
            }
        } else if (message is RawSubScribeMessage) {
            // The error code picks the result; every status message gets the same service name and
            // command copied in, and codes without a branch yield null.
            when(BifrostErrorCode.from(message.errorCode)) {
                BifrostErrorCode.ERROR_SUCCESS -> {
                    // A success reply counts only when its serviceCmd equals CMD_REQUEST_MESSAGE:
                    // serviceCmd 0 gives SubScribeSuccessMessage, while serviceCmd 2
                    // (CMD_SUB_SERVICE) yields null.
                    when(BifrostCmdType.from(message.serviceCmd)) {
                        BifrostCmdType.CMD_REQUEST_MESSAGE -> {
                            outMessage = SubScribeSuccessMessage(message.serviceName, message.serviceCmd)
                        }
                        else -> {}
                    }
                }
                BifrostErrorCode.ERROR_SYSTEM_ERROR -> {
                    outMessage = SystemErrorMessage(message.serviceName, message.serviceCmd)
                }
                BifrostErrorCode.ERROR_SYSTEM_BUSY -> {
                    outMessage = SystemBusyMessage(message.serviceName, message.serviceCmd)
                }
                BifrostErrorCode.ERROR_SERVICE_ERROR -> {
                    outMessage = ServiceErrorMessage(message.serviceName, message.serviceCmd)
                }
                BifrostErrorCode.ERROR_INVALID_REQUEST -> {
                    outMessage = InvalidRequestMessage(message.serviceName, message.serviceCmd)
                }
                BifrostErrorCode.ERROR_INVALID_TOKEN -> {
                    outMessage = InvalidTokenMessage(message.serviceName, message.serviceCmd)
                }
                // Unlike the else branch, an explicit UNRECOGNIZED code still produces a message,
                // so the caller sees it.
                BifrostErrorCode.UNRECOGNIZED -> {
                    outMessage = UnrecognizedMessage(message.serviceName, message.serviceCmd)
                }
                BifrostErrorCode.ERROR_SERVICE_UNAVAILABLE -> {
                    outMessage = ServiceUnavailableMessage(message.serviceName, message.serviceCmd)
                }
                BifrostErrorCode.ERROR_DEADLINE_EXCEEDED -> {
                    outMessage = DeadlineExceededMessage(message.serviceName, message.serviceCmd)
                }
                // A closed-connection code is passed on as DisconnectMessage rather than as an
                // error-named type.
                BifrostErrorCode.ERROR_CONNECTION_CLOSED -> {
                    outMessage = DisconnectMessage(message.serviceName, message.serviceCmd)
                }
                else -> {}
            }
        }

        // Null here means no branch matched, which covers unhandled input types, unknown codes and
        // ignored success replies.
        return outMessage
    }
}
