/*
 * Holds the row container and text view of an item_quick_message row. Both are looked up once, so
 * QuickMessageAdapter can restyle them on each bind.
 */
package com.taptap.sdk.relation.internal.ui.message

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taptap.sdk.relation.R

internal class QuickMessageVH(view: View) : RecyclerView.ViewHolder(view) {
    val container: LinearLayout = view.findViewById(R.id.quick_message_container)
    val messageText: TextView = view.findViewById(R.id.quick_message_text)
}
