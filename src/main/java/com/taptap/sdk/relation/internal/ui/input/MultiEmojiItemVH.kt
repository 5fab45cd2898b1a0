/*
 * Holds the image view of one multi-emoji item, found by id once when the holder is created.
 */
package com.taptap.sdk.relation.internal.ui.input

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.taptap.sdk.relation.R

class MultiEmojiItemVH(view: View) : RecyclerView.ViewHolder(view) {
    val multiEmojiImage: ImageView = view.findViewById(R.id.multi_emoji_image)
}
