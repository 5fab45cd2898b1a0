/*
 * Feeds the more-action strip from a fixed list of two AddWidgetItem entries, camera then gallery.
 * Each view holder gets its click listener once, when it is created, and on a tap it looks up the
 * item at the holder's current position and passes it to the listener the fragment set.
 */
package com.taptap.sdk.relation.internal.ui.input

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.model.AddWidgetItem

class MoreActionAdapter :
    RecyclerView.Adapter<MoreActionItemVH>() {
    /**
     * Stays null until setOnItemClickListener is called, and taps before then do nothing.
     */
    private var onItemClickListener: OnItemClickListener? = null
    /**
     * List order is display order. The first number in each item is the widget type the fragment's
     * when matches on.
     */
    private val actionList = arrayListOf(
        AddWidgetItem(1, R.drawable.add_widget_camera, "拍照"),
        AddWidgetItem(2, R.drawable.add_widget_gallery, "相册")
    )
    override fun getItemCount(): Int {
        return actionList.size
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    override fun onBindViewHolder(
        holder: MoreActionItemVH,
        position: Int
    ) {
        val actionItem = actionList[position]
        holder.widgetName.text = actionItem.widgetName
        holder.widgetIcon.setImageResource(actionItem.widgetIcon)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MoreActionItemVH {
        val vh = MoreActionItemVH(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_input_more_action, parent, false)
        )
        vh.itemView.setOnClickListener {
            // The position is read when the tap happens, not when the holder is created, because
            // holders are reused for other positions.
            val position = vh.bindingAdapterPosition
            onItemClickListener?.onItemClick(it, actionList[position])
        }
        return vh
    }
}
