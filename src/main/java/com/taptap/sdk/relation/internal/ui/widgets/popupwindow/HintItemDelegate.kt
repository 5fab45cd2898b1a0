/*
 * Binds Hint rows, each a title and a secondary hint text, into a RecyclerView through the
 * MultiType library. onCreateViewHolder inflates one row per holder, and onBindViewHolder fills
 * both text views and sends a tap anywhere on the row to the item's callback.
 */
package com.taptap.sdk.relation.internal.ui.widgets.popupwindow

import com.drakeet.multitype.ItemViewBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taptap.sdk.relation.R

class HintItemDelegate : ItemViewBinder<HintItemDelegate.Hint, HintItemDelegate.ViewHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        // Passing parent with attachToRoot false applies the parent's layout params but leaves
        // attaching the row to RecyclerView.
        val view = inflater.inflate(R.layout.com_taptap_sdk_friends_settings_more_listitem, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Hint) {
        holder.text.text = item.title
        holder.action.text = item.hint
        // The listener is replaced on every bind, so a recycled holder runs the callback of the
        // item it now shows.
        holder.itemView.setOnClickListener {
            item.onClick.invoke()
        }
    }

    data class Hint(
        val title: String,
        val hint: String,
        val onClick: () -> Unit = {}
    )

    class ViewHolder constructor(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        val text: TextView = itemView.findViewById(R.id.tv_button_text)
        val action: TextView = itemView.findViewById(R.id.tv_button_action)
        val icon: ImageView = itemView.findViewById(R.id.iv_button_icon)
    }
}
