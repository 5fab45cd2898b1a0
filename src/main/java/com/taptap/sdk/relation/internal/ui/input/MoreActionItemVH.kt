/*
 * Holds the icon and label views of one more-action item. They are found by id once, when the
 * holder is created, so binding only sets their content.
 */
package com.taptap.sdk.relation.internal.ui.input

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taptap.sdk.relation.R

class MoreActionItemVH(view: View) : RecyclerView.ViewHolder(view) {
    val widgetIcon: ImageView = view.findViewById(R.id.input_more_action_icon)
    val widgetName: TextView = view.findViewById(R.id.input_more_action_name)
}
