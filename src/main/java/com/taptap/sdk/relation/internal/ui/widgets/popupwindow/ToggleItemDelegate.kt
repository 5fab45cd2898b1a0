/*
 * Binds title-plus-switch rows in a MultiType list and keeps each Toggle's isChecked in step with
 * its switch. On bind, the listener is attached first and then the switch is set from the item.
 * User changes are written back into the item before its onCheckChanged callback runs.
 */
package com.taptap.sdk.relation.internal.ui.widgets.popupwindow

import com.drakeet.multitype.ItemViewBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taptap.sdk.components.androidx.toggle.SwitchButton
import com.taptap.sdk.relation.R

class ToggleItemDelegate : ItemViewBinder<ToggleItemDelegate.Toggle, ToggleItemDelegate.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view =
            inflater.inflate(
                R.layout.com_taptap_sdk_friends_settings_toggle_listitem,
                parent,
                false
            )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Toggle) {
        holder.title.text = item.title
        // The listener is set before the state below, so if the switch reports programmatic
        // changes, setting it from the item also reaches this listener.
        holder.toggle.setOnCheckedChangeListener(
            object : SwitchButton.OnCheckedChangeListener {
                override fun onCheckedChanged(view: SwitchButton, isChecked: Boolean) {
                    // Equal values mean nothing new happened, for example an item already true
                    // receiving true from binding, so the callback is skipped.
                    if (item.isChecked == isChecked) return
                    // The item is updated first, so a later rebind of this row shows the user's
                    // choice.
                    item.isChecked = isChecked
                    item.onCheckChanged(isChecked)
                }
            }
        )
        holder.toggle.isChecked = item.isChecked
    }

    /**
     * isChecked is a var because the delegate writes switch changes back into it.
     */
    data class Toggle(
        val title: String,
        var isChecked: Boolean,
        val onCheckChanged: (Boolean) -> Unit = {}
    )

    class ViewHolder constructor(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tv_toggle_title)
        val toggle: SwitchButton = itemView.findViewById(R.id.switch_toggle)
    }
}
