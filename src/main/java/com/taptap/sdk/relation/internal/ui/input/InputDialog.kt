package com.taptap.sdk.relation.internal.ui.input

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.relation.internal.RelationTracker
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.extensions.createEmojiSpan
import com.taptap.sdk.relation.internal.extensions.generateMessageSendId
import com.taptap.sdk.relation.internal.extensions.getTrackMessageType
import com.taptap.sdk.relation.internal.extensions.runOnMain
import com.taptap.sdk.relation.internal.model.Emoji
import com.taptap.sdk.relation.internal.model.MessageParams
import com.taptap.sdk.relation.internal.model.MessageSharingReq
import com.taptap.sdk.relation.internal.model.SendSharingMessageResult

// Inline emojis are inserted into the input text as image spans; default emojis are sent as a message right away.
private fun InputDialog.handleEmoji(emoji: Emoji) {
        // Any other style is ignored.
        when (emoji.style) {
            "inline" -> {
                val builder = SpannableStringBuilder()
                Glide.with(TapTapKit.context).load(emoji.image.url)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false leaves the failure to Glide's normal handling, and
                            // nothing is inserted into the text.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // The listener is called from Glide's load thread, not necessarily the
                            // main thread, so the span and text edit are posted to the main
                            // thread.
                            runOnMain {
                                // Width and height both equal the input's text size in pixels, so
                                // the emoji matches the line's glyph size.
                                val span = createEmojiSpan(
                                    resource,
                                    binding.inputDialogText.textSize.toInt(),
                                    binding.inputDialogText.textSize.toInt()
                                )
                                // The identifier stays in the text as real characters and the
                                // image span is drawn over them.
                                builder.append(emoji.identifier, span, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                // Inserts at selectionEnd, so a selected range is kept and the
                                // emoji goes after it.
                                binding.inputDialogText.text.insert(binding.inputDialogText.selectionEnd, builder)
                            }
                            // Returning false lets Glide still deliver the drawable to the
                            // submitted target.
                            return false
                        }

                    }).submit()
            }

            "default" -> {
                // The send id is created before the request so the failure event can report it,
                // since no message id exists then.
                val sendId: String = generateMessageSendId()
                activityViewModel.sendSharingMessage(
                    listOf(TapRelationInternal.currentChattingFriend.user.sdkUserId),
                    sendId = sendId,
                    req = MessageSharingReq(messageParams = MessageParams("emoji", emoji.id.toString())),
                    callback = object : TapTapCallback<SendSharingMessageResult> {
                        override fun onSuccess(result: SendSharingMessageResult) {
                            // One success event per returned item; an empty list tracks nothing.
                            for (item in result.list) {
                                RelationTracker.track(
                                    "messageSendSuccess",
                                    "message_detail",
                                    "message",
                                    property = mutableMapOf(
                                        "message_obj_type" to "userMsg",
                                        "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
                                    ),
                                    onlyPropertyEvent = mutableMapOf(
                                        "message_id" to item.messageId,
                                        "game_id" to TapRelationInternal.tapAppId,
                                        "message_type" to getTrackMessageType(item)
                                    )
                                )
                            }
                        }

                        override fun onFail(exception: TapTapException) {
                            RelationTracker.track(
                                "messageSendFailed",
                                "message_detail",
                                "message",
                                property = mutableMapOf(
                                    "message_obj_type" to "userMsg",
                                    "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
                                ),
                                extraProperty = mutableMapOf(
                                    "failed_reason" to "send message failed"
                                ),
                                onlyPropertyEvent = mutableMapOf(
                                    "game_id" to TapRelationInternal.tapAppId,
                                    "message_type" to "message_emoji",
                                    "send_message_id" to sendId
                                )
                            )
                        }

                    })
                // The dialog closes at once without waiting for the send result, and the callbacks
                // still run afterwards.
                dismissAllowingStateLoss()
            }
        }
    }
