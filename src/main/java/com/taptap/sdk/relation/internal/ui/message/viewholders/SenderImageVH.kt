/*
 * Shows an image message sent by the current user and, when the message's sendState is 1, drives
 * its delivery: the local file is uploaded, the returned URL is wrapped as image JSON inside a
 * sharing request, and that request is sent to the friend. MessageLoadingWidget is moved to state
 * 2 when sending succeeds and to state 3 when either the upload or the send fails. Results are
 * reported through TapRelationInternal and RelationTracker, and both long clicks and plain clicks
 * on the image are passed to callbacks with the row position.
 */
package com.taptap.sdk.relation.internal.ui.message.viewholders

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.taptap.sdk.common.model.Image
import com.taptap.sdk.common.model.ImageInfo
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.RelationApi
import com.taptap.sdk.relation.internal.RelationTracker
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.base.BaseMessageVH
import com.taptap.sdk.relation.internal.extensions.getTrackMessageType
import com.taptap.sdk.relation.internal.model.MessageItem
import com.taptap.sdk.relation.internal.model.MessageParams
import com.taptap.sdk.relation.internal.model.MessageSharingReq
import com.taptap.sdk.relation.internal.model.SendSharingMessageResult
import com.taptap.sdk.relation.internal.ui.message.view.MessageImageView
import com.taptap.sdk.relation.internal.ui.widgets.MessageLoadingWidget
import kotlinx.serialization.encodeToString

internal class SenderImageVH(private val view: View) : BaseMessageVH(view) {
    private val imageMessageView = view.findViewById<MessageImageView>(R.id.item_sender_image_view)
    /**
     * Declared internal rather than private, so other code in the module can reach this holder's
     * loading widget.
     */
    internal val imageMessageLoading =
        view.findViewById<MessageLoadingWidget>(R.id.item_sender_image_loading)
    private val senderAvatar = view.findViewById<ImageView>(R.id.item_sender_avatar)
    override fun bindData(message: MessageItem, position: Int) {
        imageMessageView.bindData(message, position)
        imageMessageLoading.bindMessage(message)
        Glide.with(view.context).load(TapRelationInternal.currentUser.avatar).circleCrop().into(senderAvatar)
        // Each bind of a message whose sendState is 1 starts a new upload and send; this method
        // never changes sendState itself.
        if (message.sendParams.sendState == 1) {
            // upload the image first, then send it as a message
            val receiverId = TapRelationInternal.currentChattingFriend.user.sdkUserId
            // Arguments are the local path, extension, md5, the callback and, last, the mime type;
            // the callback's String result is used as the uploaded image URL.
            RelationApi.uploadFile(
                message.sendParams.imageSendParams.localPath,
                message.sendParams.imageSendParams.ext,
                message.sendParams.imageSendParams.md5,
                object : TapTapCallback<String> {
                    override fun onSuccess(result: String) {
                        // Stored on the message's send params, so the MessageItem itself keeps the
                        // uploaded URL.
                        message.sendParams.imageSendParams.uploadUrl = result
                        //send message
                        val image = Image(
                            url = result,
                            width = message.sendParams.imageSendParams.width,
                            height = message.sendParams.imageSendParams.height,
                            info = ImageInfo(
                                message.sendParams.imageSendParams.width,
                                message.sendParams.imageSendParams.height
                            )
                        )
                        // If encoding fails the error is logged and the send still goes ahead,
                        // with the literal text json convert error as objId; the request encoding
                        // below falls back the same way.
                        val imageJson = try {
                            TapJson.json.encodeToString(image)
                        } catch (e: Exception) {
                            TapLogger.loge("TapJson", throwable = e)
                            null
                        }
                        // The image JSON becomes the objId string inside the request, so the
                        // request is JSON-encoded again with the image JSON nested in it as a
                        // string.
                        val request = MessageSharingReq(
                            messageParams = MessageParams(
                                objType = "image",
                                objId = imageJson ?: "json convert error"
                            )
                        )
                        val requestJson = try {
                            TapJson.json.encodeToString(request)
                        } catch (e: Exception) {
                            TapLogger.loge("TapJson", throwable = e)
                            null
                        }
                        // Sent to the friend that was open in the chat when the upload started,
                        // carrying the local sendMessageId and an empty third argument.
                        RelationApi.sendSharingMessage(
                            receiverId,
                            message.sendMessageId,
                            "",
                            requestJson ?: "json convert error",
                            object : TapTapCallback<SendSharingMessageResult> {
                                override fun onSuccess(result: SendSharingMessageResult) {
                                    // State 2 is set once for the whole reply, even when
                                    // result.list is empty; each entry in the list is then
                                    // reported as sent, with 2 passed along, and tracked under its
                                    // own messageId.
                                    imageMessageLoading.notifyStateChange(2)
                                    result.list.forEach {
                                        TapRelationInternal.notifyMessageSendResult(true, it, 2)
                                        // The tracked message_obj_id reads currentChattingFriend
                                        // when the reply arrives, not the receiverId captured
                                        // before the upload.
                                        RelationTracker.track(
                                            action = "messageSendSuccess",
                                            page = "message_detail",
                                            objectType = "message",
                                            ctx = mapOf(
                                                "message_obj_type" to "userMsg",
                                                "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
                                            ),
                                            args = mapOf(
                                                "message_id" to it.messageId,
                                                "game_id" to TapRelationInternal.tapAppId,
                                                "message_type" to it.getTrackMessageType()
                                            )
                                        )
                                    }
                                }

                                override fun onFail(exception: TapTapException) {
                                    imageMessageLoading.notifyStateChange(3)
                                    // A failed send moves the widget to state 3 and is tracked,
                                    // with the local sendMessageId identifying the message in the
                                    // extras.
                                    RelationTracker.track(
                                        action = "messageSendFailed",
                                        page = "message_detail",
                                        objectType = "message",
                                        ctx = mapOf(
                                            "message_obj_type" to "userMsg",
                                            "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
                                        ),
                                        args = mapOf("failed_reason" to "send message failed"),
                                        extras = mapOf(
                                            "game_id" to TapRelationInternal.tapAppId,
                                            "message_type" to message.getTrackMessageType(),
                                            "send_message_id" to message.sendMessageId
                                        )
                                    )
                                }
                            }
                        )

                    }

                    // An upload failure only moves the widget to state 3; no send is attempted and
                    // nothing is tracked.
                    override fun onFail(exception: TapTapException) {
                        imageMessageLoading.notifyStateChange(3)
                    }
                },
                message.sendParams.imageSendParams.mimeType
            )
        }
    }

    override fun bindLongClickListener(func: (Int?, View) -> Unit) {
        imageMessageView.setOnLongClickListener {
            // Position is read at long-click time rather than taken from bindData; returning true
            // consumes the long click, so the click listener below does not also fire.
            val position = bindingAdapterPosition
            func.invoke(position, imageMessageView)
            true
        }
    }

    override fun bindMessageClickListener(func: (Int?, View) -> Unit) {
        // Of the holders shown here, only this one also reports plain clicks; the position is
        // again read at click time.
        imageMessageView.setOnClickListener {
            val position = bindingAdapterPosition
            func.invoke(position, imageMessageView)
        }
    }
}
