/*
 * Shows one chat or follow notification as a banner that fades in, slides down from above, holds
 * for a fixed time and then jumps back out of sight. showNext marks the view busy and fades alpha
 * from 0 to 1. startItemAnim then binds the message's text and avatar, fires exposure tracking,
 * installs click handlers and slides translationY to 0. When the slide ends, countDown waits,
 * restores the hidden offset, clears isShowing and notifies toastCallback. That callback and the
 * shared isShowing flag let a caller feed messages one at a time.
 */
package com.taptap.sdk.relation.internal.ui.widgets.notification

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.taptap.sdk.common.R
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.extensions.gone
import com.taptap.sdk.kit.internal.extensions.setDebounceClickListener
import com.taptap.sdk.kit.internal.extensions.showToast
import com.taptap.sdk.kit.internal.extensions.toPx
import com.taptap.sdk.kit.internal.extensions.visible
import com.taptap.sdk.relation.internal.RelationApi
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.extensions.runOnMain
import com.taptap.sdk.relation.internal.logger.logInfo
import com.taptap.sdk.relation.internal.model.FollowStatus
import com.taptap.sdk.relation.internal.model.FriendsFollowItem
import com.taptap.sdk.relation.internal.model.NotificationMessage
import com.taptap.sdk.relation.internal.track.NotificationChatMessageClickEvent
import com.taptap.sdk.relation.internal.track.NotificationChatMessageExposeEvent
import com.taptap.sdk.relation.internal.track.NotificationFollowBtnClickEvent
import com.taptap.sdk.relation.internal.track.NotificationFollowBtnExposeEvent
import com.taptap.sdk.relation.internal.track.NotificationFollowMessageClickEvent
import com.taptap.sdk.relation.internal.track.NotificationFollowMessageExposeEvent

/**
 * Sits at originTranslationY while idle, so it takes layout space but stays off-screen until a
 * message is shown.
 */
internal class MessengerNotificationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * These lookups resolve on first use, and init inflates the layout before any of them is read;
     * a lookup before inflation would find no view.
     */
    private val notificationAvatar: ImageView by lazy {
        findViewById(com.taptap.sdk.relation.R.id.notification_avatar)
    }
    private val notificationUserName: TextView by lazy {
        findViewById(com.taptap.sdk.relation.R.id.notification_user_name)
    }
    private val notificationContent: TextView by lazy {
        findViewById(com.taptap.sdk.relation.R.id.notification_content)
    }
    private val notificationFollowButton: TextView by lazy {
        findViewById(com.taptap.sdk.relation.R.id.notification_follow_button)
    }

    /**
     * A negative pixel offset, the sum of toPx(-84) and -toPx(20), that places the banner above
     * its laid-out position while no message is shown.
     */
    private var originTranslationY: Int = 0

    init {
        originTranslationY = (-84f).toPx() - 20f.toPx()
        // Inflating into this frame puts the card's views inside it, which the lazy lookups above
        // depend on.
        View.inflate(context, com.taptap.sdk.relation.R.layout.banner_notification_view, this)
        setBackgroundColor(Color.TRANSPARENT)
        // The view starts at the hidden offset, so nothing shows until showNext slides it down.
        translationY = originTranslationY.toFloat()
    }

    /**
     * 缓冲状态
     * 每次开启动画后，进入缓冲状态，倒计时结束后退出
     */
    var isShowing: Boolean = false


    /**
     * Fades out over 300 ms, then snaps back to the hidden offset; isShowing and any pending hold
     * timer are left as they are.
     */
    fun dismiss() {
        ValueAnimator.ofInt(100, 0).setDuration(DURATION_DISMISS).apply {
            addUpdateListener { valueAnimator ->
                val value: Int = valueAnimator.animatedValue as Int
                // Integer steps from 100 to 0 map to alpha in hundredths, e.g. 50 becomes 0.5.
                alpha = value / 100f
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // On dismiss
                    translationY = originTranslationY.toFloat()
                }
            })
        }.start()
    }

    /**
     * A null message is ignored and leaves isShowing unchanged. Otherwise the flag is set before
     * any animation, so a caller sees the view as busy at once.
     */
    fun showNext(notification: NotificationMessage?) {
        if (notification == null) {
            return
        }
        isShowing = true
        ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION_CIRCLE_OUT).apply {
            addUpdateListener { valueAnimator ->
                alpha = valueAnimator.animatedValue as Float
            }
            addListener(object : AnimatorListenerAdapter() {
                // New content is bound only after the 300 ms fade, so the fade shows whatever the
                // card last held, still at the current offset.
                override fun onAnimationEnd(animation: Animator) {
                    // On animation end
                    startItemAnim(notification)
                }
            })
        }.start()

    }

    /**
     * The tick interval equals the whole 4000 ms span, so at most one tick is logged before
     * onFinish.
     */
    private fun countDown() {
        object : CountDownTimer(DURATION_INTERVAL_IN_QUEUE, DURATION_INTERVAL_IN_QUEUE) {
            override fun onTick(millisUntilFinished: Long) {
                logInfo("countDown onTick: current=${millisUntilFinished}")
            }

            override fun onFinish() {
                logInfo("countDown onFinish")
                // The flag is cleared before the callback runs, so the callback can call showNext
                // for the next message and find the view free.
                isShowing = false
                // The offset is restored at once, with no animation, hiding the banner until the
                // next showNext.
                translationY = originTranslationY.toFloat()
                toastCallback?.onAnimEnd()
            }

        }.start()
    }

    /**
     * Inside message.run, unqualified names refer to the message's own members, several of which
     * share names with this view's fields. That is why the views are reached through
     * this@MessengerNotificationView.
     */
    private fun startItemAnim(message: NotificationMessage) {
        message.run {
            this@MessengerNotificationView.notificationUserName.text = notificationUserName
            this@MessengerNotificationView.notificationContent.text = notificationContent
            // The message's notificationAvatar is the image source, cropped to a circle into the
            // avatar view.
            Glide.with(context).load(notificationAvatar).circleCrop()
                .into(this@MessengerNotificationView.notificationAvatar)
            // Only these two type strings get tracking and button handling; any other type still
            // gets text and avatar, and keeps the previous button visibility and click handler.
            if (notificationType == "NOTIFICATION_TYPE_CHAT") {
                notificationChatMessageExposeEvent(this)
                notificationFollowButton.gone()
            } else if (notificationType == "NOTIFICATION_TYPE_FOLLOW") {
                notificationFollowMessageExpose(this)
                notificationFollowBtnExposeEvent(this)
                notificationFollowButton.visible()
                // A mutual follow shows a disabled gray "互关"; every other status shows an enabled
                // blue "回关".
                if (notificationFollowStatus == FollowStatus.MUTUAL) {
                    notificationFollowButton.text = "互关"
                    notificationFollowButton.isEnabled = false
                    notificationFollowButton.setTextColor(resources.getColor(R.color.tap_sdk_common_gray_06))
                } else {
                    notificationFollowButton.text = "回关"
                    notificationFollowButton.isEnabled = true
                    notificationFollowButton.setTextColor(
                        resources.getColor(R.color.tap_sdk_common_primary_tap_blue_text)
                    )
                }
                // The listener is replaced on each bind, so it always acts on the message
                // currently shown.
                notificationFollowButton.setDebounceClickListener {
                    notificationFollowBtnClickEvent(message)
                    // The button is disabled before the request goes out, so repeated taps cannot
                    // start a second follow while one is pending.
                    notificationFollowButton.isEnabled = false
                    RelationApi.followUser(notificationUserId, object : TapTapCallback<FriendsFollowItem> {
                        override fun onSuccess(result: FriendsFollowItem) {
                            // View changes in both result branches go through runOnMain, since
                            // widgets may only be touched on the main thread.
                            runOnMain {
                                showToast("关注成功")
                                notificationFollowButton.text = "互关"
                                notificationFollowButton.setTextColor(resources.getColor(R.color.tap_sdk_common_gray_06))
                            }
                        }

                        // On failure the exception message is shown as a toast and the button
                        // stays disabled.
                        override fun onFail(exception: TapTapException) {
                            runOnMain {
                                showToast(exception.message)
                                notificationFollowButton.isEnabled = false

                            }
                        }

                    })
                }
            }
            // The banner's click handler is also reset per message. Chat clears the sender's
            // unread count before opening the messenger, and follow opens the apply list.
            this@MessengerNotificationView.setDebounceClickListener {
                when (notificationType) {
                    "NOTIFICATION_TYPE_CHAT" -> {
                        notificationChatMessageClickEvent(message)
                        RelationApi.clearUnread(notificationUserId)
                        TapRelationInternal.startMessenger(notificationUserId)
                    }
                    "NOTIFICATION_TYPE_FOLLOW" -> {
                        TapRelationInternal.openApplyList()
                        notificationFollowMessageClick(message)
                    }
                }
            }
            // An Int animator moves translationY in whole pixels from the hidden offset to 0 over
            // 200 ms.
            val animator = ValueAnimator.ofInt(originTranslationY, 0).setDuration(DURATION_CIRCLE_IN)
            animator.addUpdateListener {
                val value = it.animatedValue as Int
                translationY = value.toFloat()
            }
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The hold starts only after the slide ends, so showNext to onAnimEnd takes
                    // about 300 + 200 + 4000 = 4500 ms.
                    countDown()
                }
            })
            animator.start()

        }
    }

    /**
     * The chat click and chat expose events carry the same extras and differ only in action,
     * "click" versus "view".
     */
    private fun notificationChatMessageClickEvent(message: NotificationMessage) {
        NotificationChatMessageClickEvent.Builder()
            .action("click")
            .page("virtual_page")
            .objectType("im_reminder_card")
            .putExtras("reminder_card_from_type", "userMsg")
            .putExtras("reminder_card_from_id", message.notificationUserId).putExtras("reminder_card_type", "message_card")
            .putExtras("message_type", message.messageType).putExtras("message_id", message.messageId)
            .build()
            .submit()
    }

    private fun notificationChatMessageExposeEvent(message: NotificationMessage) {
        NotificationChatMessageExposeEvent.Builder()
            .action("view")
            .page("virtual_page")
            .objectType("im_reminder_card")
            .putExtras("reminder_card_from_type", "userMsg")
            .putExtras("reminder_card_from_id", message.notificationUserId).putExtras("reminder_card_type", "message_card")
            .putExtras("message_type", message.messageType).putExtras("message_id", message.messageId)
            .build()
            .submit()
    }

    /**
     * The follow-button events carry only the sender id, with action "click" or "view" in the next
     * builder.
     */
    private fun notificationFollowBtnClickEvent(message: NotificationMessage) {
        NotificationFollowBtnClickEvent.Builder()
            .action("click")
            .page("virtual_page")
            .objectType("im_reminder_card_follow_btn")
            .putExtras("sender_sdk_user_id", message.notificationUserId)
            .build()
            .submit()
    }

    private fun notificationFollowBtnExposeEvent(message: NotificationMessage) {
        NotificationFollowBtnExposeEvent.Builder()
            .action("view")
            .page("virtual_page")
            .objectType("im_reminder_card_follow_btn")
            .putExtras("sender_sdk_user_id", message.notificationUserId)
            .build()
            .submit()
    }

    /**
     * The follow-card events record the follow status as the string form of its value, so a tap
     * and an exposure for the same message report the same status.
     */
    private fun notificationFollowMessageClick(message: NotificationMessage) {
        NotificationFollowMessageClickEvent.Builder()
            .action("click")
            .page("virtual_page")
            .objectType("im_reminder_card")
            .putExtras("reminder_card_from_type", "userMsg")
            .putExtras("reminder_card_from_id", message.notificationUserId).putExtras("reminder_card_type", "follow_card")
            .putExtras("follow_btn_status", message.notificationFollowStatus.value.toString())
            .build()
            .submit()
    }

    private fun notificationFollowMessageExpose(message: NotificationMessage) {
        NotificationFollowMessageExposeEvent.Builder()
            .action("view")
            .page("virtual_page")
            .objectType("im_reminder_card")
            .putExtras("reminder_card_from_type", "userMsg")
            .putExtras("reminder_card_from_id", message.notificationUserId).putExtras("reminder_card_type", "follow_card")
            .putExtras("follow_btn_status", message.notificationFollowStatus.value.toString())
            .build()
            .submit()
    }


    /**
     * All durations are in milliseconds.
     */
    companion object {
        private const val DURATION_CIRCLE_IN =
            200L // 位移入场动画时长
        private const val DURATION_CIRCLE_OUT =
            300L // (0, 1) alpha 动画时长
        /**
         * The hold between the end of the slide-in and the reset and callback.
         */
        private const val DURATION_INTERVAL_IN_QUEUE =
            4000L // 缓冲时长
        private const val DURATION_DISMISS =
            300L // 消失动画时长
    }

    /**
     * When this is null, the timer still resets the view and clears isShowing but notifies no one.
     */
    private var toastCallback: ToastCallback? = null

    /**
     * Passing null detaches the current listener.
     */
    fun setToastCallback(toastCallback: ToastCallback?) {
        this.toastCallback = toastCallback
    }

}
