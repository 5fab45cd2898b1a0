/*
 * Edits a view's layout params in place: casts them to T, runs the block, then assigns them back
 * so the view takes the change.
 */
package com.taptap.sdk.leaderboard.androidx.utils

import android.view.View
import android.view.ViewGroup

object ViewUtils {
    /**
     *
     * ```
     * editText.updateLayoutParams<ViewGroup.MarginLayoutParams> {
     *      topMargin = 100
     * }
     * ```
     */
    inline fun <reified T : ViewGroup.LayoutParams> View.updateLayoutParams(block: T.() -> Unit) {
        // The cast throws if the view has no params or if they are not a T.
        val params = layoutParams as T
        block.invoke(params)
        layoutParams = params
    }
}
