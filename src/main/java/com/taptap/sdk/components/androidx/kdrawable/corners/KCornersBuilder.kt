/*
 * Applies rounded corners to a GradientDrawable: callers set a shared radius and, optionally,
 * individual corners, then build() writes all four to the target at once. Unset corners stay NaN
 * and take the shared radius.
 */
package com.taptap.sdk.components.androidx.kdrawable.corners

import android.graphics.drawable.GradientDrawable
import androidx.annotation.Px

class KCornersBuilder constructor(
    override val target: GradientDrawable,
) : KCorners {

    @Px
    override var radius: Float = 0f

    @Px
    override var topLeft: Float = Float.NaN

    @Px
    override var topRight: Float = Float.NaN

    @Px
    override var bottomLeft: Float = Float.NaN

    @Px
    override var bottomRight: Float = Float.NaN

    fun build(): KCorners {

        // Each corner fills an x and a y slot, in the order top-left, top-right, bottom-right,
        // bottom-left; e.g. radius 8 with topLeft 4 gives 4,4,8,8,8,8,8,8.
        target.cornerRadii = floatArrayOf(
            topLeft.orRadius(), topLeft.orRadius(),
            topRight.orRadius(), topRight.orRadius(),
            bottomRight.orRadius(), bottomRight.orRadius(),
            bottomLeft.orRadius(), bottomLeft.orRadius()
        )

        return this
    }

    // Negative or NaN corner values fall back to the shared radius.
    internal fun Float.orRadius(): Float {
        // NaN fails the comparison too.
        return this.takeIf { it >= 0f } ?: radius
    }
}
