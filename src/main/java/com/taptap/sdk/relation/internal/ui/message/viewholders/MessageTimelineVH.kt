/*
 * Holder for timeline rows: it finds the timeline view once at construction and passes every
 * bind's message and position straight to it.
 */
package com.taptap.sdk.relation.internal.ui.message.viewholders

import android.view.View

import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.base.BaseMessageVH
import com.taptap.sdk.relation.internal.model.MessageItem
import com.taptap.sdk.relation.internal.ui.message.view.MessageTimelineView

internal class MessageTimelineVH(view: View) : BaseMessageVH(view) {

    /**
     * Looked up eagerly, so the inflated layout must contain this id or creating the holder fails.
     */
    private val timelineView: MessageTimelineView = view.findViewById(R.id.item_timeline_view)

    override fun bindData(message: MessageItem, position: Int) {
        timelineView.bindData(message, position)
    }
}
