/*
 * Shows a time separator between messages. bindData stores the message's timeline and renders its
 * text. While the view is attached to a window, a foreground callback registered with the
 * lifecycle tracker re-renders the text from the stored timeline, so relative times are updated
 * after the app has been in the background.
 */
package com.taptap.sdk.relation.internal.ui.message.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import com.taptap.sdk.base.utils.lifecycle.TapActivityLifecycleCallbacks
import com.taptap.sdk.base.utils.lifecycle.TapActivityLifecycleTracker
import com.taptap.sdk.kit.internal.extensions.isLandscape
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.base.BaseMessageView
import com.taptap.sdk.relation.internal.extensions.toMessageTimelineText
import com.taptap.sdk.relation.internal.model.MessageItem
import com.taptap.sdk.relation.internal.model.Timeline

internal class MessageTimelineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    BaseMessageView(context, attrs) {

    private val timelineText: TextView by lazy {
        findViewById(R.id.message_timeline_text)
    }

    /**
     * Starts as an empty Timeline until the first bind. The foreground callback reads this field,
     * so it must always hold the timeline of the message currently bound.
     */
    private var timeline: Timeline = Timeline()

    // Refreshes the relative time text when the app returns to the foreground
    private val activityLifecycleCallbacks = object : TapActivityLifecycleCallbacks {
        override fun onForeground(context: Context) {
            timelineText.text = timeline.toMessageTimelineText()
        }
    }

    override fun getLayoutRes() = R.layout.view_message_timeline

    init {
        if (isLandscape()) {
            // The text size is fixed once at construction, at 10sp in landscape or 12sp in
            // portrait.
            timelineText.textSize = 10F
        } else {
            timelineText.textSize = 12F
        }
    }

    override fun bindData(message: MessageItem, position: Int) {
        // The timeline is stored before rendering, so a later foreground refresh shows the same
        // message's time.
        timeline = message.timeline
        timelineText.text = message.timeline.toMessageTimelineText()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is paired with unregistration on detach, so only on-screen views receive
        // refreshes.
        TapActivityLifecycleTracker.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregistering here stops the tracker from holding on to a detached view and updating it.
        TapActivityLifecycleTracker.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }
}
