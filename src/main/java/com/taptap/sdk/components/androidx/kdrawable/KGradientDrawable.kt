/*
 * Declares the DSL surface for configuring a GradientDrawable. It has plain properties for shape,
 * corner radius, square size and solid color, and block functions that pass the same target to
 * sub-builders for corners, size, stroke and gradient and return their result. The nested enums
 * map DSL names to the platform's GradientDrawable.Orientation and gradient type constants through
 * each constant's value.
 */
package com.taptap.sdk.components.androidx.kdrawable

import android.graphics.drawable.GradientDrawable
import com.taptap.sdk.components.androidx.kdrawable.annotation.DrawableDslMarker
import com.taptap.sdk.components.androidx.kdrawable.corners.KCorners
import com.taptap.sdk.components.androidx.kdrawable.corners.KCornersBuilder
import com.taptap.sdk.components.androidx.kdrawable.gradient.KGradient
import com.taptap.sdk.components.androidx.kdrawable.gradient.KGradientBuilder
import com.taptap.sdk.components.androidx.kdrawable.shape.KShape
import com.taptap.sdk.components.androidx.kdrawable.size.KSize
import com.taptap.sdk.components.androidx.kdrawable.size.KSizeBuilder
import com.taptap.sdk.components.androidx.kdrawable.stroke.KStroke
import com.taptap.sdk.components.androidx.kdrawable.stroke.KStrokeBuilder

@DrawableDslMarker
interface KGradientDrawable {
    /**
     * The drawable that every property and block writes to.
     */
    val target: GradientDrawable
    var shape: KShape
    /**
     * In KGradientDrawableBuilder, reading this below Android N yields NaN.
     */
    var cornerRadius: Float
    /**
     * One value for both width and height.
     */
    var size: Int
    var solidColor: Int
    fun corners(block: KCornersBuilder.() -> Unit): KCorners
    fun size(block: KSizeBuilder.() -> Unit): KSize
    fun stroke(block: KStrokeBuilder.() -> Unit): KStroke
    fun gradient(block: KGradientBuilder.() -> Unit): KGradient


    /**
     * Each constant overrides value, so callers convert with orientation.value rather than by
     * name.
     */
    enum class Orientation {
        TOP_BOTTOM {
            override val value: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM
        },
        TR_BL {
            override val value: GradientDrawable.Orientation = GradientDrawable.Orientation.TR_BL
        },
        RIGHT_LEFT {
            override val value: GradientDrawable.Orientation = GradientDrawable.Orientation.RIGHT_LEFT
        },
        BR_TL {
            override val value: GradientDrawable.Orientation = GradientDrawable.Orientation.BR_TL
        },
        BOTTOM_TOP {
            override val value: GradientDrawable.Orientation = GradientDrawable.Orientation.BOTTOM_TOP
        },
        BL_TR {
            override val value: GradientDrawable.Orientation = GradientDrawable.Orientation.BL_TR
        },
        LEFT_RIGHT {
            override val value: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT
        },
        TL_BR {
            override val value: GradientDrawable.Orientation = GradientDrawable.Orientation.TL_BR
        };

        /**
         * Abstract, so every constant must supply its platform orientation; a constant added
         * without one does not compile.
         */
        abstract val value: GradientDrawable.Orientation
    }

    /**
     * Chooses how colors are laid out: along a line, outward from a center, or swept around the
     * center.
     */
    enum class Type {
        LINEAR_GRADIENT {
            override val value: Int = GradientDrawable.LINEAR_GRADIENT
        },
        RADIAL_GRADIENT {
            override val value: Int = GradientDrawable.RADIAL_GRADIENT
        },
        SWEEP_GRADIENT {
            override val value: Int = GradientDrawable.SWEEP_GRADIENT
        };

        /**
         * Holds the matching GradientDrawable int constant.
         */
        abstract val value: Int
    }
}
