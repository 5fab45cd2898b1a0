/*
 * Builds a framework AlertDialog from texts that newInstance stores in the fragment's arguments.
 * Confirm runs the callback, posts the moment dialog's close and broadcasts close_confirm. Cancel
 * runs the callback and broadcasts close_cancel, and the moment dialog stays open.
 */
package com.taptap.sdk.moment.legacy.widget.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.app.DialogFragment
import android.os.Bundle
import com.taptap.sdk.moment.legacy.utils.SimpleLocalBroadcastManager
import com.taptap.sdk.moment.legacy.utils.TapTapMomentPlatform

/**
 * Asks before the moment dialog closes: confirming closes it (close_confirm), cancelling keeps it
 * (close_cancel).
 */
@Suppress("DEPRECATION")
class Alert : DialogFragment() {
    private var callback: AlertCallback? = null

    interface AlertCallback {
        fun onConfirm()

        fun onCancel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // cancelable decides whether back or an outside touch can dismiss the alert without either
        // button; that kind of dismissal runs no callback and sends no broadcast.
        isCancelable = arguments.getBoolean("cancelable")
        return AlertDialog.Builder(activity)
            .setTitle(arguments.getString("title"))
            .setMessage(arguments.getString("content"))
            .setPositiveButton(arguments.getString("confirm")) { _, _ ->
                callback?.onConfirm()
                // The close is posted to the main thread, so it happens after this handler
                // returns, after the broadcast below.
                TapTapMomentPlatform.closeMomentDialog()
                SimpleLocalBroadcastManager.getInstance().sendBroadcast("close_confirm.moment.taptap.action", emptyMap())
            }
            .setNegativeButton(arguments.getString("cancel")) { _, _ ->
                callback?.onCancel()
                SimpleLocalBroadcastManager.getInstance().sendBroadcast("close_cancel.moment.taptap.action", emptyMap())
            }
            .create()
    }

    companion object {
        const val TAG = "moment_alert"

        @JvmStatic
        fun newInstance(
            title: String, content: String, confirm: String, cancel: String, cancelable: Boolean, callback: AlertCallback
        ) = Alert().apply {
            // The texts travel in the arguments Bundle and are read back in onCreateDialog; the
            // callback is only a field.
            arguments = Bundle().apply {
                putString("title", title)
                putString("content", content)
                putString("confirm", confirm)
                putString("cancel", cancel)
                putBoolean("cancelable", cancelable)
            }
            this.callback = callback
        }
    }
}
