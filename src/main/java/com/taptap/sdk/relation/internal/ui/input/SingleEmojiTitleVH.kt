/*
 * Holds the TextView of a single-emoji title row, found by id once when the holder is created.
 */
package com.taptap.sdk.relation.internal.ui.input

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taptap.sdk.relation.R

class SingleEmojiTitleVH(view: View) : RecyclerView.ViewHolder(view) {
    val singleEmojiTitle: TextView = view.findViewById(R.id.single_emoji_title)
}
