/*
 * Posts a short toast to the main looper so that any thread may call it; null or empty messages
 * show nothing.
 */
package com.taptap.sdk.kit.internal.extensions

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.taptap.sdk.kit.internal.TapTapKit

/** Shows [message] in a toast, from any thread. */
fun showToast(message: String?) {
    if (message.isNullOrEmpty()) return
    Handler(Looper.getMainLooper()).post {
        Toast.makeText(TapTapKit.context, message, Toast.LENGTH_SHORT).show()
    }
}
