/*
 * Shows in-app message notifications as a floating view added to the top activity's window, and
 * queues messages that arrive while one is on screen. showNotification creates or reuses a single
 * view, attaches it through the WindowManager, and either shows the message or appends it to the
 * queue. When the view reports an animation end through ToastCallback, the next queued message is
 * shown. If none remain, the view is dismissed, detached and forgotten.
 */
package com.taptap.sdk.relation.internal.ui.widgets.notification

import android.graphics.PixelFormat
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import com.taptap.sdk.base.utils.lifecycle.TapActivityLifecycleTracker
import com.taptap.sdk.kit.internal.extensions.gone
import com.taptap.sdk.kit.internal.extensions.visible
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.base.BaseMessengerActivity
import com.taptap.sdk.relation.internal.model.NotificationMessage
import java.lang.ref.WeakReference
import java.util.LinkedList

internal object MessengerNotificationManager : ToastCallback {

    /**
     * Held weakly; null means no view exists, and the next showNotification creates one.
     */
    private var toastView: WeakReference<MessengerNotificationView>? = null
    private val toastQueue: LinkedList<NotificationMessage> by lazy { LinkedList() }

    override fun onAnimEnd() {
        // Messages are shown in arrival order, because add appends to the tail and pop takes from
        // the head.
        if (toastQueue.size > 0) {
            toastView?.get()?.showNext(toastQueue.pop())
        } else {
            toastView?.get()?.let { notificationView ->
                notificationView.dismiss()
                notificationView.gone()
                val parent = notificationView.parent
                if (parent is ViewGroup) {
                    parent.removeView(notificationView)
                }
                if (notificationView.isAttachedToWindow()) {
                    TapActivityLifecycleTracker.getTopActivity()?.let { activity ->
                        activity.windowManager?.removeView(
                            notificationView
                        )
                    }
                }
            }
            // Clearing the reference makes the next notification build a fresh view.
            toastView = null
        }
    }

    fun showNotification(message: NotificationMessage) {
        // A message that arrives while notifications are disabled, when there is no top activity,
        // or over a messenger screen is dropped, not queued.
        if (!TapRelationInternal.isNotificationEnable()) {
            return
        }
        val activity = TapActivityLifecycleTracker.getTopActivity() ?: return
        if (activity is BaseMessengerActivity) {
            return
        }
        var notificationView = toastView?.get()
        if (notificationView == null) {
            val view = MessengerNotificationView(activity)
            view.setToastCallback(this)
            toastView = WeakReference(view)
            notificationView = toastView?.get()
        }
        val windowManager =
            activity.windowManager
        val lp = WindowManager.LayoutParams()
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.format = PixelFormat.TRANSPARENT
        lp.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        lp.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED or
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        notificationView?.let { messengerNotificationView ->
            if (messengerNotificationView.parent == null) {
                windowManager.addView(messengerNotificationView, lp)
            }
            if (!messengerNotificationView.isShowing) {
                messengerNotificationView.visible()
                messengerNotificationView.showNext(message)
            } else {
                // While the view is busy, the message waits in the queue until onAnimEnd pops it.
                toastQueue.add(message)
            }
        }
    }
}
