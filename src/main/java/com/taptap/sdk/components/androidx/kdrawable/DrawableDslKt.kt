/*
 * Small factory functions build drawables: layered, ripple, gradient shape, state list and tinted
 * ones. The shape and state-list helpers create a fresh platform drawable, run the caller's block
 * on a builder wrapping it, then return the built target.
 */
package com.taptap.sdk.components.androidx.kdrawable

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable

import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

// Creates a mutable copy from the constant state and applies [init] to it.
fun Drawable._copy(init: Drawable.() -> Unit): Drawable =
    constantState?.newDrawable()?.mutate()?.apply(init) ?: error("Required value was null.")

/**
 * Layers draw in argument order, so the first one sits at the bottom.
 */
fun layerDrawable(vararg layers: Drawable): Drawable = LayerDrawable(layers)

fun rippleDrawable(
    @ColorInt color: Int,
    content: Drawable,
    mask: Drawable? = null,
): Drawable = KRippleDrawableBuilder(color, content, mask).build().target

fun shapeDrawable(block: KGradientDrawable.() -> Unit): Drawable {
    val builder = KGradientDrawableBuilder(GradientDrawable())
    builder.block()
    return builder.build().target
}

fun stateListDrawable(block: KStateListDrawable.() -> Unit): Drawable {
    val builder = KStateListDrawableBuilder(StateListDrawable())
    builder.block()
    return builder.build().target
}

fun tintDrawable(@ColorInt color: Int, drawable: Drawable?): Drawable? {
    drawable ?: return null
    // Tinting a mutated copy leaves the original, and any drawables sharing its constant state,
    // untouched; a drawable without a constant state makes _copy throw IllegalStateException.
    return drawable._copy { DrawableCompat.wrap(this) }.apply {
        DrawableCompat.setTint(this, color)
    }

}
