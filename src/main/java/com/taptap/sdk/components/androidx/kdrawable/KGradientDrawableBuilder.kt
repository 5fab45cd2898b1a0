/*
 * Implements the gradient drawable DSL by writing each setting straight onto the wrapped
 * GradientDrawable when it is assigned, so the order of assignments in a block is the order
 * applied. The sub-builders for corners, size, stroke and gradient all receive this same target.
 * build returns this builder rather than a new object.
 */
package com.taptap.sdk.components.androidx.kdrawable

import android.graphics.drawable.GradientDrawable
import com.taptap.sdk.components.androidx.kdrawable.corners.KCorners
import com.taptap.sdk.components.androidx.kdrawable.corners.KCornersBuilder
import com.taptap.sdk.components.androidx.kdrawable.error.NoGetterError
import com.taptap.sdk.components.androidx.kdrawable.gradient.KGradient
import com.taptap.sdk.components.androidx.kdrawable.gradient.KGradientBuilder
import com.taptap.sdk.components.androidx.kdrawable.shape.KShape
import com.taptap.sdk.components.androidx.kdrawable.size.KSize
import com.taptap.sdk.components.androidx.kdrawable.size.KSizeBuilder
import com.taptap.sdk.components.androidx.kdrawable.stroke.KStroke
import com.taptap.sdk.components.androidx.kdrawable.stroke.KStrokeBuilder
import com.taptap.sdk.components.androidx.kdrawable.utils.VersionUtil

class KGradientDrawableBuilder(override val target: GradientDrawable) : KGradientDrawable {
    /**
     * The field mirrors the last assigned shape; the initial Rectangle is not written to target
     * until shape is assigned.
     */
    override var shape: KShape = KShape.Rectangle
        set(value) {
            target.shape = value.raw
            // The field is stored only after target.shape has been written.
            field = value
        }

    override fun corners(block: KCornersBuilder.() -> Unit): KCorners {
        return KCornersBuilder(target).apply(block).build()
    }

    /**
     * GradientDrawable exposes the corner radius getter only from Android N, so older versions
     * read NaN instead of a real radius.
     */
    override var cornerRadius: Float
        get() = if (VersionUtil.INSTANCE.isAtLeastN()) target.cornerRadius else Float.NaN
        set(value) {
            target.cornerRadius = value
        }


    /**
     * Reading returns the intrinsic width, which after a setter call equals the value set.
     */
    override var size: Int
        get() = target.intrinsicWidth
        set(value) {
            // For example, size = 48 gives a 48 by 48 intrinsic size.
            target.setSize(value, value)
        }

    override var solidColor: Int
        get() {
            // Write-only: any read throws NoGetterError, so only the setter is usable.
            throw NoGetterError()
        }
        set(value) {
            target.setColor(value)
        }

    override fun size(block: KSizeBuilder.() -> Unit): KSize {
        return KSizeBuilder(target).apply(block).build()
    }

    override fun stroke(block: KStrokeBuilder.() -> Unit): KStroke {
        return KStrokeBuilder(target).apply(block).build()
    }

    override fun gradient(block: KGradientBuilder.() -> Unit): KGradient {
        return KGradientBuilder(target).apply(block).build()
    }

    /**
     * Returns the same instance, so target is the drawable that was configured.
     */
    fun build(): KGradientDrawable = this

}
