/*
 * Lets a DSL block set the corner radii of its GradientDrawable target, as one shared radius or
 * corner by corner.
 */
package com.taptap.sdk.components.androidx.kdrawable.corners

import android.graphics.drawable.GradientDrawable
import com.taptap.sdk.components.androidx.kdrawable.annotation.DrawableDslMarker

/** The corners of a shape: one radius, or each corner's own (NaN takes the radius). */
@DrawableDslMarker
interface KCorners {
    val target: GradientDrawable
    var radius: Float
    var topLeft: Float
    var topRight: Float
    var bottomLeft: Float
    var bottomRight: Float
}
