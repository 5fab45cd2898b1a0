/*
 * Shows and closes one moment dialog at a time on the main thread. init must run first to create
 * the handler; after that, showMomentDialog and closeMomentDialog only post work to it, which runs
 * in call order. Showing builds the page URL from the Bundle, replaces any open dialog and sizes a
 * WebView panel for the orientation. It broadcasts appear and disappear through
 * SimpleLocalBroadcastManager.
 */
package com.taptap.sdk.moment.legacy.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.ViewGroup.LayoutParams
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import com.taptap.sdk.base.utils.lifecycle.TapActivityLifecycleTracker
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.extensions.baseUrl
import com.taptap.sdk.moment.legacy.widget.JavaScriptBridgeWebView
import com.taptap.sdk.moment.model.Orientation
import com.taptap.sdk.moment.wrapper.ViewSizeUtils

/**
 * The moment dialog: the SDK server's moment page in a WebView, over the game's activity. Its
 * showing and closing are broadcast as appear and disappear.
 */
object TapTapMomentPlatform {
    private lateinit var handler: Handler
    private var dialog: Dialog? = null
    private var showCallback: (() -> Unit)? = null

    fun init(context: Context) {
        handler = Handler(context.mainLooper)
    }

    /** Shows the moment page for [params] (type, client_id, show_type, data, params: its query). */
    fun showMomentDialog(params: Bundle) {
        handler.post {
            val activity = getActivity()
            // A tapsdk.server system property overrides baseUrl. With no property set, the page is
            // baseUrl followed by /moment/v1/page.
            val page = Uri.parse("${System.getProperty("tapsdk.server") ?: baseUrl}/moment/v1/page").buildUpon()
            @Suppress("DEPRECATION")
            params.keySet().forEach { page.appendQueryParameter(it, params.get(it).toString()) }
            val webView = JavaScriptBridgeWebView(activity)
            val panel = FrameLayout(activity).apply {
                setBackgroundColor(Color.WHITE)
                addView(webView)
            }
            // The previous dialog is dismissed, so its own dismiss listener still broadcasts
            // disappear for it.
            dialog?.dismiss()
            dialog = Dialog(activity).apply {
                setContentView(panel, LayoutParams(MATCH_PARENT, MATCH_PARENT))
                // The panel is as wide as the screen in portrait, as high in landscape.
                val landscape = activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                ViewSizeUtils.update(panel, if (landscape) Orientation.LANDSCAPE else Orientation.PORTRAIT)
                window?.setLayout(if (landscape) WRAP_CONTENT else MATCH_PARENT, if (landscape) MATCH_PARENT else WRAP_CONTENT)
                setOnShowListener {
                    SimpleLocalBroadcastManager.getInstance().sendBroadcast("appear.moment.taptap.action", emptyMap())
                    showCallback?.invoke()
                    // The callback is cleared after one run, so later shows skip it until it is
                    // set again.
                    showCallback = null
                }
                setOnDismissListener {
                    // The identity check keeps an older dialog's later dismissal from clearing the
                    // reference to a newer one.
                    if (dialog === this) dialog = null
                    SimpleLocalBroadcastManager.getInstance().sendBroadcast("disappear.moment.taptap.action", emptyMap())
                }
                show()
            }
            val url = page.build().toString()
            TapLogger.logi("TapMoment", "moment dialog loads $url")
            webView.loadUrl(url)
        }
    }

    fun isShowing() = dialog?.isShowing == true

    /** [callback] runs once, when the moment dialog shows next. */
    fun setMomentShowCallback(callback: () -> Unit) {
        showCallback = callback
    }

    fun closeMomentDialog() {
        // Posted to the same handler as showing, so a close issued after a show runs once that
        // dialog exists.
        handler.post { dialog?.dismiss() }
    }

    /** The game's activity, which the moment dialog shows over. */
    fun getActivity(): Activity = TapActivityLifecycleTracker.getTopActivity()!!
}
