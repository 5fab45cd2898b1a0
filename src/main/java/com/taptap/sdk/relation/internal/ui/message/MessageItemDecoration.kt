/*
 * Adds a 12-unit gap, converted with toPx, below and to the left and right of every RecyclerView
 * item, with no top inset.
 */
package com.taptap.sdk.relation.internal.ui.message

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.taptap.sdk.kit.internal.extensions.toPx

class MessageItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
    ) {
        outRect.bottom = 12f.toPx()
        outRect.left = 12f.toPx()
        outRect.right = 12f.toPx()
    }
}
