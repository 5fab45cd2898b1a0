/*
 * Handles an emoji picked in the portrait chat screen, as a suspend function object called with
 * the chosen Emoji. An "inline" emoji is loaded as an image through Glide, and once the drawable
 * is ready its identifier is inserted into the input field with an image span. A "default" emoji
 * is sent right away as a sharing message to the current chatting friend through the fragment's
 * activity view model. A success or failure event is then tracked for that send, and the soft
 * keyboard is hidden. It reads fragment.binding and TapRelationInternal.currentChattingFriend, so
 * both must be ready whenever it runs.
 */
package com.taptap.sdk.relation.internal.ui.portrait.chat

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder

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
import com.taptap.sdk.relation.internal.extensions.generateMessageSendId
import com.taptap.sdk.relation.internal.extensions.runOnMain
import com.taptap.sdk.relation.internal.extensions.createEmojiSpan
import com.taptap.sdk.relation.internal.extensions.getTrackMessageType
import com.taptap.sdk.relation.internal.model.Emoji
import com.taptap.sdk.relation.internal.model.MessageParams
import com.taptap.sdk.relation.internal.model.MessageSharingReq
import com.taptap.sdk.relation.internal.model.SendSharingMessageResult

internal class EmojiSelectHandler(private val fragment: PortraitChatFragment): suspend (Emoji)->Unit {
  override suspend fun invoke(p1: Emoji) {
    // A style other than "inline" or "default" matches no branch, so nothing happens.
    when (p1.style) {
      "inline" -> {
        // The builder is created here but only filled inside onResourceReady, after the image has
        // loaded.
        val spannableStringBuilder = SpannableStringBuilder()
        // submit() starts an asynchronous load with no target view, so the listener is the only
        // place the drawable is used.
        Glide.with(TapTapKit.context)
          .load(p1.image.url)
          .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
              e: GlideException?,
              model: Any?,
              target: Target<Drawable>,
              isFirstResource: Boolean
            ): Boolean {
              // Returning false leaves failure handling to Glide; nothing is inserted, so a failed
              // load drops the emoji without any message.
              return false
            }

            override fun onResourceReady(
              resource: Drawable,
              model: Any,
              target: Target<Drawable>?,
              dataSource: DataSource,
              isFirstResource: Boolean
            ): Boolean {
              // The Glide callback may arrive off the main thread, and the input view must only be
              // touched on the main thread.
              runOnMain {
                // Both size arguments are the input's text size in pixels, so a 42f text size
                // gives a 42 by 42 image that matches the line height.
                val emojiSpan = resource.createEmojiSpan(
                    fragment.binding.bottom.portraitChatInputEdit.textSize.toInt(),
                    fragment.binding.bottom.portraitChatInputEdit.textSize.toInt()
                )
                // The span covers the identifier text, so the field's plain text holds the
                // identifier while the image is displayed.
                spannableStringBuilder.append(p1.identifier, emojiSpan, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                // Inserting at selectionEnd puts the emoji after any selected text instead of
                // replacing it.
                fragment.binding.bottom.portraitChatInputEdit.text.insert(
                  fragment.binding.bottom.portraitChatInputEdit.selectionEnd,
                  spannableStringBuilder
                )
              }
              return false
            }
          }).submit()
      }
      "default" -> {
        // The id is made before sending so the failure event can still refer to this send.
        val messageSendId = generateMessageSendId()
        // Only the current friend's sdkUserId is in the recipient list, and the emoji's id is sent
        // as a string.
        fragment.activityViewModel.sendSharingMessage(
          listOf(TapRelationInternal.currentChattingFriend.user.sdkUserId),
          sendId = messageSendId,
          sharing = MessageSharingReq(
            resource = MessageParams(
              resourceType = "emoji",
              resourceId = p1.id.toString()
            )
          ),
          callback = object : TapTapCallback<SendSharingMessageResult> {
            override fun onSuccess(result: SendSharingMessageResult) {
              // One success event is tracked for each message in the result.
              result.list.forEach { message ->
                RelationTracker.track(
                  "messageSendSuccess",
                  "message_detail",
                  "message",
                  mutableMapOf(
                    "message_obj_type" to "userMsg",
                    "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
                  ),
                  args = mutableMapOf(
                    "message_id" to message.messageId,
                    "game_id" to TapRelationInternal.tapAppId,
                    "message_type" to  message.getTrackMessageType()
                  )
                )
              }
            }

            override fun onFail(exception: TapTapException) {
              // The failure event uses a fixed reason and message type, and the local send id in
              // place of a server message id.
              RelationTracker.track(
                "messageSendFailed",
                "message_detail",
                "message",
                mutableMapOf(
                  "message_obj_type" to "userMsg",
                  "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
                ),
                mutableMapOf(
                  "failed_reason" to "send message failed"
                ),
                mutableMapOf(
                  "game_id" to TapRelationInternal.tapAppId,
                  "message_type" to "message_emoji",
                  "send_message_id" to messageSendId
                )
              )
            }
          }
        )
        // This runs right after the send starts, without waiting for either callback.
        fragment.hideSoftInput()
      }
    }
  }
}
