/*
 * Holds one event builder, which is built and submitted on every ON_RESUME while the dialog is
 * marked visible; setDialogVisible alone submits nothing. reset drops the page, object type and
 * context along with visibility, so they must be set again.
 */
package com.taptap.sdk.leaderboard.androidx.event

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.taptap.sdk.leaderboard.event.DefaultTrackEvent

/** Tracks [action] of a dialog each time its screen resumes while the dialog shows. */
class DialogTracker(private val action: String) : LifecycleEventObserver {
    private var event = DefaultTrackEvent.Builder(action)
    private var visible = false

    fun page(page: String) = apply { event.page(page) }

    fun objectType(objectType: String) = apply { event.objectType(objectType) }

    fun putCtx(key: String, value: String?) = apply { event.putCtx(key, value) }

    fun setDialogVisible(visible: Boolean) {
        this.visible = visible
    }

    fun reset() {
        event = DefaultTrackEvent.Builder(action)
        visible = false
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Each resume builds from the same builder, so repeated resumes submit identical events.
        if (event == Lifecycle.Event.ON_RESUME && visible) this.event.build().submit()
    }
}
