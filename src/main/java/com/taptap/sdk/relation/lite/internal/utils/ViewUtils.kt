/*
 * Enlarges a view's tappable area by giving its parent a TouchDelegate whose bounds extend past
 * the view's hit rect by the given pixel amounts.
 */
package com.taptap.sdk.relation.lite.internal.utils

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup

object ViewUtils {
    fun View.expandTouchArea(left: Int, top: Int, right: Int, bottom: Int) {
        // Hit rect is only valid after layout, so defer until the parent has processed it
        (this.parent as? ViewGroup)?.post {
            val bounds = Rect()
            this.getHitRect(bounds)
            // For example, a hit rect spanning x 100 to 200 with left 10 and right 10 becomes 90
            // to 210.
            bounds.left -= left.toInt()
            bounds.top -= top.toInt()
            bounds.right += right.toInt()
            bounds.bottom += bottom.toInt()
            val targetDelegate = TouchDelegate(bounds, this)
            // A parent holds only one delegate, so calling this for a second child of the same
            // parent replaces the first child's delegate.
            if (this.parent is View) {
                (this.parent as View).touchDelegate = targetDelegate
            }
        }
    }
}
