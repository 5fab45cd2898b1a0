/*
 * A DSL for a GradientDrawable's fill: a block sets colours, orientation and type, and build
 * copies them onto the target.
 */
package com.taptap.sdk.components.androidx.kdrawable.gradient

import android.graphics.drawable.GradientDrawable
import com.taptap.sdk.components.androidx.kdrawable.KGradientDrawable
import com.taptap.sdk.components.androidx.kdrawable.annotation.DrawableDslMarker

/** A colour gradient that fills a shape. */
@DrawableDslMarker
interface KGradient {
    val target: GradientDrawable
    var colors: IntArray
    var orientation: KGradientDrawable.Orientation
    var type: KGradientDrawable.Type
}

class KGradientBuilder(override val target: GradientDrawable) : KGradient {
    /**
     * Defaults are no colours, top-to-bottom and linear; build writes them as they are if the
     * block left them unset.
     */
    override var colors: IntArray = intArrayOf()
    override var orientation: KGradientDrawable.Orientation = KGradientDrawable.Orientation.TOP_BOTTOM
    override var type: KGradientDrawable.Type = KGradientDrawable.Type.LINEAR_GRADIENT

    /**
     * Nothing reaches the target before build, so changes made after it apply only if build runs
     * again.
     */
    fun build(): KGradient {
        target.colors = colors
        // The Kotlin enums hand their value to the GradientDrawable's own orientation and gradient
        // type.
        target.orientation = orientation.value
        target.gradientType = type.value
        return this
    }
}
