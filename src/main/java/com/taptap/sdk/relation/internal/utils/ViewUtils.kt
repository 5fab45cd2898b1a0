/*
 * Enlarges a view's touch target by installing a TouchDelegate on its parent.
 */
package com.taptap.sdk.relation.internal.utils

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup

internal object ViewUtils {

    fun View.expandTouchArea(
        leftExpand: Int,
        topExpand: Int,
        rightExpand: Int,
        bottomExpand: Int
    ) {
        val parent = this.parent
        if(parent is ViewGroup) {
            // Posting delays the hit-rect read until after layout, when the bounds are real. The
            // rect is in parent coordinates.
            parent.post {
                val rect = Rect()
                this.getHitRect(rect)
                rect.left -= leftExpand
                rect.top -= topExpand
                rect.right += rightExpand
                rect.bottom += bottomExpand
                val touchDelegate = TouchDelegate(rect, this)
                val view = this.parent as? View
                // A parent holds one delegate, so expanding a second child replaces the first
                // child's.
                view?.touchDelegate = touchDelegate
            }
        }
    }

}
