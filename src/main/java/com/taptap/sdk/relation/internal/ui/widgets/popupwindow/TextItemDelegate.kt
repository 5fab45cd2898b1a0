/*
 * Renders single-line text action rows in a MultiType list using the Context-based
 * ItemViewDelegate. Each bind shows the title and forwards a tap to the item's callback, passing
 * along the clicked row view.
 */
package com.taptap.sdk.relation.internal.ui.widgets.popupwindow

import com.drakeet.multitype.ItemViewDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taptap.sdk.relation.R

class TextItemDelegate : ItemViewDelegate<TextItemDelegate.Text, TextItemDelegate.ViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        // The inflater comes from the supplied context because this delegate type is not handed
        // one.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.com_taptap_sdk_friends_settings_more_action_listitem, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Text) {
        holder.text.text = item.title
        holder.itemView.setOnClickListener {
            // The clicked view is passed so the callback can work with the row itself.
            item.onClick.invoke(it)
        }
    }


    /**
     * Without an onClick, a row still takes taps but does nothing.
     */
    data class Text(
        val title: String,
        val onClick: (View) -> Unit = {}
    )

    class ViewHolder constructor(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        val text: TextView = itemView.findViewById(R.id.tv_button_text)
    }
}
