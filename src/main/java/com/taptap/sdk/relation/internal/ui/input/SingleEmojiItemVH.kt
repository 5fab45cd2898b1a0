/*
 * Holds the TextView of one single-emoji item, found by id once when the holder is created.
 */
package com.taptap.sdk.relation.internal.ui.input

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taptap.sdk.relation.R

class SingleEmojiItemVH(view: View) : RecyclerView.ViewHolder(view) {
    val singleEmojiImage: TextView = view.findViewById(R.id.single_emoji_image)
}
