/*
 * Declares what a stroke builder sets on its target GradientDrawable: the outline's width and
 * color, and the dash length and the gap between dashes.
 */
package com.taptap.sdk.components.androidx.kdrawable.stroke

import android.graphics.drawable.GradientDrawable
import com.taptap.sdk.components.androidx.kdrawable.annotation.DrawableDslMarker

/** The outline of a shape; dashed when dashWidth is set. */
@DrawableDslMarker
interface KStroke {
    val target: GradientDrawable
    var width: Int
    var color: Int
    var dashWidth: Float
    var dashGap: Float
}
