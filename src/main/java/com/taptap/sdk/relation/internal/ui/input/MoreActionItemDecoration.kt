/*
 * Spaces the action items horizontally. Every item except the one at adapter position 0 gets a
 * left inset of 32 converted through toPx, so gaps fall only between items.
 */
package com.taptap.sdk.relation.internal.ui.input

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.taptap.sdk.kit.internal.extensions.toPx

class MoreActionItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = 0
        } else {
            outRect.left = 32.0f.toPx()
        }
    }
}
