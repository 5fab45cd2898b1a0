/*
 * Measures how long a page is on screen. It reports a page view when a session starts and the
 * session's duration when it ends. A session runs only while the host lifecycle is resumed, the
 * fragment is visible and isAppInForeground is set. onStateChanged and setFragmentVisible update
 * these flags, and updateTrackingState starts or stops the session when the combined condition
 * changes. Events from the first session carry is_resume "0" and later ones "1".
 */
package com.taptap.sdk.relation.internal.track.tracker

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.taptap.sdk.kit.internal.http.TapTime
import com.taptap.sdk.relation.internal.RelationTracker

internal class PageTracker(
    private val page: String,
    private val ctxMap: MutableMap<String, String> = mutableMapOf(),
) : LifecycleEventObserver {

    private var startTimeMillis = 0L

    private var isResumed = false

    private var isTracking = false

    private var isFragmentVisible = true

    private var isAppInForeground = true

    private var isFirstShown = true

    private fun reportExposure() {
        if (page.isNotEmpty()) {
            // ctxMap.apply changes the held map in place, so the is_resume key stays in it between
            // calls and is overwritten each time.
            RelationTracker.pageView(
                page,
                ctxMap.apply {
                    // is_resume is "0" during the first session and "1" after.
                    put("is_resume", if (isFirstShown) "0" else "1")
                },
            )
        }
    }

    private fun reportSessionDuration(durationMillis: Long) {
        if (page.isNotEmpty()) {
            RelationTracker.pageTime(
                page,
                durationMillis,
                ctxMap.apply {
                    put("is_resume", if (isFirstShown) "0" else "1")
                },
            )
        }
    }

    private fun startTracking() {
        isTracking = true
        startTimeMillis = TapTime.currentTimeInMillis
    }

    private fun stopTracking() {
        if (!isTracking) return
        isTracking = false

        // Example: a start at 10000 ms and a stop at 13500 ms reports 3500. The duration goes out
        // before isFirstShown flips, so the first session's time report still carries "0".
        reportSessionDuration(TapTime.currentTimeInMillis - startTimeMillis)

        // 首次展示结束，后续上报的 is_resume 为 1
        if (isFirstShown) {
            isFirstShown = false
        }
    }

    private fun updateTrackingState() {
        if (isResumed && isFragmentVisible && isAppInForeground) {
            if (!isTracking) {
                startTracking()
                // The isTracking check means a page view is sent once per session, not on every
                // state update.
                reportExposure()
            }
        } else {
            if (isTracking) {
                stopTracking()
            }
        }
    }

    /**
     * 在宿主生命周期变化时调用
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                isResumed = true
                // ON_RESUME while the fragment is hidden only records the flag; a later
                // setFragmentVisible(true) then starts the session.
                if (isFragmentVisible) updateTrackingState()
            }

            Lifecycle.Event.ON_PAUSE -> {
                isResumed = false
                if (isFragmentVisible) updateTrackingState()
            }

            // Ends an open session without changing isResumed, so the duration is still reported
            // when the host is destroyed.
            Lifecycle.Event.ON_DESTROY -> if (isTracking) stopTracking()
            else -> {
            }
        }
    }

    /**
     * 重置
     */
    fun reset() {
        if (isTracking) {
            stopTracking()
        }
    }

    fun setFragmentVisible(isFragmentVisible: Boolean) {
        // Repeated calls with the same value are ignored, so they cannot restart or split a
        // session.
        if (this.isFragmentVisible != isFragmentVisible) {
            this.isFragmentVisible = isFragmentVisible
            updateTrackingState()
        }
    }
}
