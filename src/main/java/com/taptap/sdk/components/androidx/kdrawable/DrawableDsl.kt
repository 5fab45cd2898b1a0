/*
 * Entry points of a small drawable DSL. Each builder function creates a platform drawable, lets a
 * block configure it through a builder, and returns the builder's target. tintDrawable and _copy
 * instead derive a tinted copy from an existing drawable's constant state.
 */
package com.taptap.sdk.components.androidx.kdrawable

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

fun shapeDrawable(block: KGradientDrawableBuilder.() -> Unit): Drawable {
    return KGradientDrawableBuilder(GradientDrawable())
        .apply(block).build().target
}
fun stateListDrawable(block: KStateListDrawableBuilder.() -> Unit): Drawable {
    return KStateListDrawableBuilder(StateListDrawable())
        .apply(block).build().target
}

fun rippleDrawable(@ColorInt color: Int, content: Drawable, mask: Drawable? = null): Drawable {
    return KRippleDrawableBuilder(color, content, mask).build().target
}

/**
 * 给指定的Drawable着色,返回新的Drawable对象
 *
 * @param color 颜色
 */
fun tintDrawable(@ColorInt color: Int, drawable: Drawable?): Drawable? {
    // A null drawable gives null; otherwise the tint is set on the mutated copy that _copy
    // returns.
    return drawable?.run {
        val it = _copy {
            DrawableCompat.wrap(it)
        }
        DrawableCompat.setTint(it, color)
        return@run it
    }
}

/**
 * Layers are drawn in argument order, with the first at the bottom.
 */
fun layerDrawable(vararg layers: Drawable): Drawable {
    return LayerDrawable(layers)
}

/**
 * Builds a new drawable from constantState and mutates it so later changes do not reach drawables
 * sharing that state; init receives the copy, but its return value is discarded. checkNotNull
 * throws IllegalStateException when there is no constant state.
 */
fun Drawable._copy(init: (Drawable) -> Unit): Drawable {
    return checkNotNull(constantState?.newDrawable()?.mutate()?.apply(init))
}
