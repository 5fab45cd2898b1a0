/*
 * Lists the four shapes a GradientDrawable can draw, each holding the matching GradientDrawable
 * constant in raw.
 */
package com.taptap.sdk.components.androidx.kdrawable.shape

import android.graphics.drawable.GradientDrawable

enum class KShape(val raw: Int) {
    Rectangle(GradientDrawable.RECTANGLE),
    Oval(GradientDrawable.OVAL),
    Line(GradientDrawable.LINE),
    Ring(GradientDrawable.RING)
}
