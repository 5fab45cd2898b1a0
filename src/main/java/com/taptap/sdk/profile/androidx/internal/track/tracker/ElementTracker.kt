/*
 * Submits its view event at most once between resets, when a check finds the element shown and
 * partly on screen. The event carries the page, object type, ctx and extras given at construction.
 */
package com.taptap.sdk.profile.androidx.internal.track.tracker

import android.graphics.Rect
import android.view.View
import com.taptap.sdk.profile.internal.track.event.DefaultTrackEvent

/**
 * Reports a "view" event the first time the element is seen on screen, and again only after
 * reset().
 */
internal class ElementTracker(
    private val element: View,
    private val page: String,
    private val objType: String,
    private val ctxMap: Map<String, String>,
    private val extraMap: Map<String, String>,
) {
    private var hasReported = false

    fun checkVisibilityAndReport() {
        // isShown needs the view and every ancestor visible and attached; getGlobalVisibleRect
        // returns false when no part of the view is on screen.
        if (hasReported || !element.isShown || !element.getGlobalVisibleRect(Rect())) return
        hasReported = true
        val event = DefaultTrackEvent.Builder("view").page(page).objectType(objType)
        ctxMap.forEach { (key, value) -> event.putCtx(key, value) }
        extraMap.forEach { (key, value) -> event.putExtras(key, value) }
        event.build().submit()
    }

    fun reset() {
        hasReported = false
    }
}
