/*
 * Base platform DialogFragment that inflates a subclass layout into a centered, untitled dialog
 * with a transparent background, and reports page views and time on page to RelationLiteTracker.
 * onResume stamps the time and reports a view; onPause reports the time since that stamp and then
 * restamps. onStart sizes the window from the override hooks. An empty trackPage turns off both
 * reports.
 */
package com.taptap.sdk.relation.lite.internal.base

import android.app.Dialog
import android.app.DialogFragment
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.taptap.sdk.kit.internal.http.TapTime
import com.taptap.sdk.relation.lite.internal.RelationLiteTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

abstract class BaseMessengerDialogFragment : DialogFragment() {
    /**
     * Coroutines run off the main thread on IO. The scope is cancelled in onDestroyView, after
     * which it starts no new coroutines.
     */
    protected val lifecycleScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    protected abstract val layoutRes: Int
    protected abstract val trackPage: String

    protected var pageViewTimestamp: Long = 0L
        private set

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(layoutRes, container, false)
    }

    open fun registerObservers() {}

    override fun onDestroyView() {
        super.onDestroyView()

        lifecycleScope.cancel()
    }

    override fun onPause() {
        super.onPause()
        // A stamp of 0 means onResume has not yet run, so no duration is reported; hidden dialogs
        // report nothing.
        if (pageViewTimestamp > 0 && trackPage.isNotEmpty() && !isHidden) {
            val pageTime = TapTime.currentTimeInMillis - pageViewTimestamp
            RelationLiteTracker.pageTime(trackPage, pageTime)
        }
        pageViewTimestamp = TapTime.currentTimeInMillis
    }

    override fun onResume() {
        super.onResume()
        pageViewTimestamp = TapTime.currentTimeInMillis
        if (trackPage.isNotEmpty() && !isHidden) {
            RelationLiteTracker.pageView(trackPage)
        }
    }

    open fun overrideDialogWidth(): Int = 0

    open fun overrideDialogHeight(): Int = 0


    override fun onStart() {
        super.onStart()

        // Returns early when there is no dialog or window, leaving the size unchanged.
        val dialog = dialog ?: return

        val window = dialog.window ?: return
        val params = window.attributes

        window.setGravity(Gravity.CENTER)
        window.setBackgroundDrawableResource(android.R.color.transparent)

        // Overrides are pixel sizes used only when greater than 0; otherwise height wraps its
        // content and width fills the parent. Example: overrideDialogWidth() = 900 gives width
        // 900, while 0 gives MATCH_PARENT.
        params.height = if (overrideDialogHeight() > 0) overrideDialogHeight()
            else ViewGroup.LayoutParams.WRAP_CONTENT
        params.width = if (overrideDialogWidth() > 0) overrideDialogWidth()
            else ViewGroup.LayoutParams.MATCH_PARENT

        window.attributes = params
    }
}
