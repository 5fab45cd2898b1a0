/*
 * Collects a size for a target GradientDrawable; build passes width and height to setSize and
 * returns the builder, with -1 left for any side that was never set.
 */
package com.taptap.sdk.components.androidx.kdrawable.size

import android.graphics.drawable.GradientDrawable
import com.taptap.sdk.components.androidx.kdrawable.annotation.DrawableDslMarker

@DrawableDslMarker
interface KSize {
    val target: GradientDrawable
    var width: Int
    var height: Int
}

class KSizeBuilder(override val target: GradientDrawable) : KSize {
    override var width: Int = -1
    override var height: Int = -1

    fun build(): KSize {
        target.setSize(width, height)
        return this
    }
}
