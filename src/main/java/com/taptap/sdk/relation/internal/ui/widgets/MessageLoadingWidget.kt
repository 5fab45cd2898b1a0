/*
 * A small status marker for one chat message. It shows a spinning icon while the state is 1, and a
 * failure icon that opens a resend dialog when the state is 3. Any other state hides it.
 * bindMessage attaches a MessageItem, and every state change is written back into that item's
 * sendParams.sendState so the item keeps it. Resending sends "user" messages through sendMessage
 * and image messages through an optional upload followed by sendSharingMessage. When a callback
 * arrives after the widget has been bound to another item, it compares identity and updates only
 * the captured item's state, not the UI.
 */
package com.taptap.sdk.relation.internal.ui.widgets

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.taptap.sdk.common.model.Image
import com.taptap.sdk.common.model.ImageInfo
import com.taptap.sdk.components.androidx.dialog.CommonDialogFragment
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.extensions.gone
import com.taptap.sdk.kit.internal.extensions.showToast
import com.taptap.sdk.kit.internal.extensions.toPx
import com.taptap.sdk.kit.internal.extensions.visible
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.databinding.ViewMessageLoadingBinding
import com.taptap.sdk.relation.internal.RelationApi
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.datastore.MessengerDataStore
import com.taptap.sdk.relation.internal.extensions.runOnMain
import com.taptap.sdk.relation.internal.model.MessageItem
import com.taptap.sdk.relation.internal.model.MessageParams
import com.taptap.sdk.relation.internal.model.MessageSharingReq
import com.taptap.sdk.relation.internal.model.SendMessageResult
import com.taptap.sdk.relation.internal.model.SendSharingMessageResult
import com.taptap.sdk.relation.internal.ui.widgets.dialog.ResendMessageDelegate
import kotlinx.serialization.encodeToString

internal class MessageLoadingWidget @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null
) : FrameLayout(context, attr) {

    /**
     * 1 : 发送中
     * 2 : 成功
     * 3 : 发送失败
     */
    private var currentState: Int
    /**
     * This starts as an empty MessageItem so that notifyStateChange always has a target to write
     * into before bindMessage is called.
     */
    private var bindingMessage: MessageItem


    private val binding: ViewMessageLoadingBinding =
        ViewMessageLoadingBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The animation rotates the icon through one full turn per second, at constant speed and
     * forever. It is stopped on detach and whenever the state leaves 1.
     */
    private val loadingAnim: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(binding.messageLoadingIcon, "rotation", 0f, 360f).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
    }

    init {
        this.gone()
        bindingMessage = MessageItem()
        currentState = 1
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        loadingAnim.cancel()
    }

    /**
     * The state is set to 1 first, so the spinner appears right away. The message and receiverId
     * are captured now, so the callbacks below still refer to this message if the widget is
     * rebound later.
     */
    fun resendMessage() {
        notifyStateChange(1)
        val message = bindingMessage
        // Only the image path uses receiverId. Text messages go to sendParams.receiverUserId
        // instead.
        val receiverId = TapRelationInternal.currentChattingFriend.user.sdkUserId
        if (bindingMessage.typeName == "user") {
            val toUserId = bindingMessage.sendParams.receiverUserId
            val contents = bindingMessage.sendParams.contents
            RelationApi.sendMessage(
                toUserId,
                bindingMessage.sendMessageId,
                contents,
                object : TapTapCallback<SendMessageResult> {
                    override fun onFail(exception: TapTapException) {
                        notifyStateChangeFor(message, 3)
                        showToast(exception.message ?: "发送失败")
                    }

                    // When the message is still bound, it is replaced by the server's copy, so
                    // later state changes are written into that copy. The result notification and
                    // the friends list update run whether or not the message is still bound.
                    override fun onSuccess(result: SendMessageResult) {
                        runOnMain {
                            if (bindingMessage === message) {
                                bindingMessage = result.message
                                notifyStateChange(2)
                            } else {
                                message.sendParams.sendState = 2
                            }
                        }
                        TapRelationInternal.notifyMessageSendResult(true, result.message, 2)
                        MessengerDataStore.updateFriendsListBySendMessage(
                            toUserId,
                            result.message
                        )
                    }
                }
            )
        } else if (bindingMessage.typeName == "object"
            && bindingMessage.objType == "image"
        ) {
            // A non-empty uploadUrl means an earlier upload succeeded, so the file is not uploaded
            // again.
            if (bindingMessage.sendParams.imageSendParams.uploadUrl.isNotEmpty()) {
                val url = bindingMessage.sendParams.imageSendParams.uploadUrl
                sendImageMessage(url, message, receiverId)
            } else {
                RelationApi.uploadFile(
                    bindingMessage.sendParams.imageSendParams.localPath,
                    bindingMessage.sendParams.imageSendParams.ext,
                    bindingMessage.sendParams.imageSendParams.md5,
                    object : TapTapCallback<String> {
                        override fun onFail(exception: TapTapException) {
                            notifyStateChangeFor(message, 3)
                        }

                        override fun onSuccess(result: String) {
                            // The URL is stored on the message so that a later retry skips the
                            // upload.
                            message.sendParams.imageSendParams.uploadUrl = result
                            sendImageMessage(result, message, receiverId)
                        }
                    },
                    bindingMessage.sendParams.imageSendParams.mimeType
                )
            }
        }
    }

    private fun sendImageMessage(url: String, message: MessageItem, sdkUserId: String) {
        // The receiver is the friend that was open in the chat when the resend started, not one
        // from the message's sendParams.
        val sendMessageId = message.sendMessageId
        val image = Image(
            url = url,
            width = message.sendParams.imageSendParams.width,
            height = message.sendParams.imageSendParams.height,
            info = ImageInfo(
                w = message.sendParams.imageSendParams.width,
                h = message.sendParams.imageSendParams.height
            )
        )
        // If encoding fails, the error is logged and the literal placeholder text is sent in place
        // of the image JSON. The request still goes out.
        val imageJson = try {
            TapJson.json.encodeToString(image)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", throwable = e)
            null
        } ?: "json convert error"
        // The image JSON is carried as a string in objId, and then the whole request is encoded
        // again, so the image is encoded twice.
        val sharingReq = MessageSharingReq(
            messageParams = MessageParams(
                objType = "image",
                objId = imageJson
            )
        )
        val reqJson = try {
            TapJson.json.encodeToString(sharingReq)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", throwable = e)
            null
        } ?: "json convert error"
        RelationApi.sendSharingMessage(
            sdkUserId,
            sendMessageId,
            "",
            reqJson,
            object : TapTapCallback<SendSharingMessageResult> {
                override fun onFail(exception: TapTapException) {
                    notifyStateChangeFor(message, 3)
                    showToast(exception.message ?: "发送失败")
                }

                // Unlike the text path, the bound message is not replaced here. Every message in
                // the result list is reported as sent.
                override fun onSuccess(result: SendSharingMessageResult) {
                    notifyStateChangeFor(message, 2)
                    result.list.forEach { sent ->
                        TapRelationInternal.notifyMessageSendResult(true, sent, 2)
                    }
                }
            }
        )
    }

    /**
     * Runs through runOnMain. It updates the UI only if message is still the bound item, meaning
     * the same instance and not an equal copy. Otherwise it just records the state on that item.
     */
    private fun notifyStateChangeFor(message: MessageItem, state: Int) = runOnMain {
        if (bindingMessage === message) {
            notifyStateChange(state)
        } else {
            message.sendParams.sendState = state
        }
    }

    /**
     * This restores the UI from the item's stored state. For example, an item whose sendState is 3
     * shows the failure icon as soon as it is bound.
     */
    fun bindMessage(message: MessageItem) {
        bindingMessage = message
        val state = message.sendParams.sendState
        notifyStateChange(state)
    }

    /**
     * The state is written into whatever is bound when the block runs on main, not when the call
     * was made.
     */
    fun notifyStateChange(state: Int) = runOnMain {
        bindingMessage.sendParams.sendState = state
        currentState = state
        when (state) {
            1 -> {
                this.visible()
                binding.messageLoadingIcon.setImageResource(R.drawable.message_loading_icon)
                loadingAnim.start()
            }
            // Cancelling leaves the icon at whatever angle the animation reached, so the rotation
            // is reset before the failure icon is shown.
            3 -> {
                this.visible()
                loadingAnim.cancel()
                binding.messageLoadingIcon.setRotation(0f)
                binding.messageLoadingIcon.setImageResource(R.drawable.message_fail_icon)
                // The listener is set each time the state becomes 3. Confirming in the dialog
                // calls resendMessage on this widget.
                binding.messageLoadingIcon.setOnClickListener {
                    val activity = context as? AppCompatActivity
                    CommonDialogFragment.Builder(activity?.supportFragmentManager)
                        .setDelegate(ResendMessageDelegate({
                            resendMessage()
                        }))
                        .setWidth(300f.toPx())
                        .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .build()
                        .show()
                }
            }
            else -> {
                // State 2, and any other value, hides the marker and stops the spinner.
                this.gone()
                loadingAnim.cancel()
            }
        }
    }

}
