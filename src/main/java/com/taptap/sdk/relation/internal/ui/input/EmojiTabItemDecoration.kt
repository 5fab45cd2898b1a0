/*
 * Puts a left gap of 24 converted by toPx before every emoji tab except the first, which stays
 * flush with the start.
 */
package com.taptap.sdk.relation.internal.ui.input

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.taptap.sdk.kit.internal.extensions.toPx

internal class EmojiTabItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val pos = parent.getChildAdapterPosition(view)
        // A view that has left the adapter reports NO_POSITION (-1), which takes the spaced
        // branch.
        if (pos == 0) {
            outRect.left = 0
        } else {
            outRect.left = 24f.toPx()
        }
    }
}
