/*
 * Tints images with a colour gradient set as their foreground, and parses hex colour strings.
 */
package com.taptap.sdk.common.utils

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView

object GradientOverlayUtils {
    enum class GradientDirection(val orientation: GradientDrawable.Orientation) {
        TOP_TO_BOTTOM(GradientDrawable.Orientation.TOP_BOTTOM),
        BOTTOM_TO_TOP(GradientDrawable.Orientation.BOTTOM_TOP)
    }

    /** Lays [color] over the image, from [startAlpha] to [endAlpha] (0 to 1) along [direction]. */
    fun addGradientOverlay(
        imageView: ImageView,
        color: Int,
        startAlpha: Float,
        endAlpha: Float,
        direction: GradientDirection,
        cornerRadius: Int
    ) {
        // Only the alpha changes along the gradient, and the corner radius rounds the overlay
        // rather than the image.
        imageView.foreground = GradientDrawable(direction.orientation, intArrayOf(withAlpha(color, startAlpha), withAlpha(color, endAlpha)))
            .apply { this.cornerRadius = cornerRadius.toFloat() }
    }

    /**
     * Alpha is scaled to 0 to 255 and truncated: 0.4 × 255 = 102.0 gives 102, and 1.0 gives 255.
     */
    private fun withAlpha(color: Int, alpha: Float) = Color.argb((alpha * 255).toInt(), Color.red(color), Color.green(color), Color.blue(color))
}

/**
 * The default overlay runs from 40% of the colour at the top to the full colour at the bottom,
 * with square corners.
 */
fun ImageView.addGradientOverlay(color: Int) =
    GradientOverlayUtils.addGradientOverlay(this, color, 0.4f, 1.0f, GradientOverlayUtils.GradientDirection.TOP_TO_BOTTOM, 0)

object ColorUtils {
    /** A colour written as hex digits without "#", e.g. "1A2B3C" or "FF1A2B3C". */
    fun parseColor(hex: String): Int = Color.parseColor("#$hex")
}
