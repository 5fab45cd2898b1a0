/*
 * Combines the lifecycle's resumed state with a visibility flag that the caller sets. Visibility
 * starts true, so a resume alone starts a page view. A non-zero startTime marks a running view; it
 * keeps page_view from repeating and lets reset end the view with pageTime.
 */
package com.taptap.sdk.profile.androidx.internal.track.tracker

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.taptap.sdk.profile.internal.track.event.DefaultTrackEvent

/**
 * Reports "page_view" when the page becomes resumed and visible, and "pageTime" with its
 * page_duration when it stops being so.
 */
internal class PageTracker(
    private val page: String,
    private val ctxMap: Map<String, String>,
) : LifecycleEventObserver {
    private var startTime = 0L
    private var isResumed = false
    private var isFragmentVisible = true
    private var isFirstShown = true

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> isResumed = true
            Lifecycle.Event.ON_PAUSE -> isResumed = false
            else -> return
        }
        update()
    }

    fun setFragmentVisible(visible: Boolean) {
        isFragmentVisible = visible
        update()
    }

    fun reset() {
        if (startTime > 0L) stop()
    }

    private fun update() {
        if (isResumed && isFragmentVisible) {
            if (startTime == 0L) {
                startTime = System.currentTimeMillis()
                report("page_view")
            }
        } else {
            reset()
        }
    }

    private fun stop() {
        report("pageTime", System.currentTimeMillis() - startTime)
        startTime = 0L
        // is_resume is 0 on the first view and its pageTime, and 1 after that, because it flips
        // only after the first pageTime. Example: resume at 1000 and pause at 4000 give pageTime
        // with page_duration 3000 and is_resume 0.
        isFirstShown = false
    }

    private fun report(action: String, duration: Long? = null) {
        val event = DefaultTrackEvent.Builder(action).page(page)
        ctxMap.forEach { (key, value) -> event.putCtx(key, value) }
        event.putCtx("is_resume", if (isFirstShown) "0" else "1")
        duration?.let { event.putArgs("page_duration", it.toString()) }
        event.build().submit()
    }
}
