/*
 * Shows quick-message entries as rows in a chat screen, sizes each row for landscape or portrait,
 * and reports taps and exposures to RelationTracker. dataSet and the exposure hook come from
 * BaseAdapter. onCreateViewHolder inflates item_quick_message into a QuickMessageVH.
 * onBindViewHolder styles the row and attaches a debounced click handler. That handler logs the
 * click first and then passes the item and its position to the listener set through
 * setOnItemClickListener. Click and exposure events carry the same keys, and the friend's
 * sdkUserId is read from TapRelationInternal when each event fires.
 */
package com.taptap.sdk.relation.internal.ui.message

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.taptap.sdk.kit.internal.extensions.isLandscape
import com.taptap.sdk.kit.internal.extensions.setDebounceClickListener
import com.taptap.sdk.kit.internal.extensions.toPx
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.RelationTracker
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.base.BaseAdapter
import com.taptap.sdk.relation.internal.model.QuickMessage

internal class QuickMessageAdapter(fm: Fragment? = null) :
    BaseAdapter<QuickMessage, QuickMessageVH>(fm) {
    /**
     * Stays null until setOnItemClickListener is called; while it is null, taps are still tracked
     * but not forwarded.
     */
    private var itemClickListener: OnQuickMessageItemClickListener? = null

    override fun getItemCount(): Int {
        return dataSet.size
    }

    fun setOnItemClickListener(listener: OnQuickMessageItemClickListener) {
        itemClickListener = listener
    }

    override fun onBindViewHolder(holder: QuickMessageVH, position: Int) {
        val item = dataSet[position]
        holder.container.setBackgroundResource(
            if (isLandscape()) R.drawable.bg_quick_message_landscape
            else R.drawable.bg_quick_message_portrait
        )
        holder.messageText.text = item.text
        // 横屏
        if (isLandscape()) {
            holder.container.setBackgroundResource(R.drawable.bg_quick_message_landscape)
            // The row is 24 high in landscape and 32 in portrait, both through toPx. The params
            // object is assigned back so the new height takes effect.
            val layoutParams = holder.container.layoutParams
            layoutParams.height = 24f.toPx()
            holder.container.layoutParams = layoutParams
            holder.messageText.textSize = 10f
            holder.messageText.gravity = Gravity.CENTER_VERTICAL
        } else {
            holder.container.setBackgroundResource(R.drawable.bg_quick_message_portrait)
            val layoutParams = holder.container.layoutParams
            layoutParams.height = 32f.toPx()
            holder.container.layoutParams = layoutParams
            holder.messageText.textSize = 12f
            holder.messageText.gravity = Gravity.CENTER_VERTICAL
        }
        // The listener is replaced on every bind, so a recycled holder reports the item and
        // position captured at its latest binding.
        holder.itemView.setDebounceClickListener {
            RelationTracker.click(
                "message_detail", "fast_msg",
                mapOf(
                    "message_obj_type" to "userMsg",
                    "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
                ),
                mapOf(
                    "msg_text" to item.text,
                    "fast_msg_index" to position.toString(),
                    "quick_msg_type" to item.extraLog.quickMessageType,
                    "quick_msg_id" to item.extraLog.quickMessageId
                )
            )
            itemClickListener?.onQuickMessageClick(item, position)
        }
    }

    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): QuickMessageVH {
        val inflater = LayoutInflater.from(container.context)
        val view = inflater.inflate(R.layout.item_quick_message, container, false)
        return QuickMessageVH(view)
    }

    /**
     * Sends a view event with the same keys as the click event. fast_msg_index is the zero-based
     * position as a string, for example "0" for the first row.
     */
    override fun trackItemExposure(position: Int, item: QuickMessage) {
        RelationTracker.view(
            "message_detail", "fast_msg",
            mapOf(
                "message_obj_type" to "userMsg",
                "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
            ),
            mapOf(
                "msg_text" to item.text,
                "fast_msg_index" to position.toString(),
                "quick_msg_type" to item.extraLog.quickMessageType,
                "quick_msg_id" to item.extraLog.quickMessageId
            )
        )
    }
}
