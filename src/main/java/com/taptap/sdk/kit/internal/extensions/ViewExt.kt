/*
 * View and display helpers that read TapTapKit's application context. They cover visibility
 * switches, dp to pixels, orientation, colors, a click listener that drops clicks that come too
 * close together, and a circular clip.
 */
package com.taptap.sdk.kit.internal.extensions

import android.content.res.Configuration
import android.graphics.Outline
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider
import androidx.core.content.ContextCompat
import com.taptap.sdk.kit.internal.TapTapKit

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * True only for VISIBLE. INVISIBLE and GONE both give false, and the parents' visibility plays no
 * part.
 */
fun View.isVisible(): Boolean = visibility == View.VISIBLE

/** [this] dp in pixels of the app's display. */
fun Float.toPx(): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, TapTapKit.context.resources.displayMetrics).toInt()

fun isLandscape(): Boolean =
    TapTapKit.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

fun getColorRes(resId: Int): Int = ContextCompat.getColor(TapTapKit.context, resId)

/** Runs [onClick] for a click that comes at least [interval] ms after the last one it ran for. */
fun View.setDebounceClickListener(interval: Long = 500L, onClick: (View) -> Unit) {
    // Each listener keeps its own copy, starting at 0, so the first click runs once uptime is past
    // interval. With 500 ms, clicks at 1000, 1300 and 1600 run, drop and run, because a dropped
    // click does not move last.
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= interval) {
            last = now
            onClick(it)
        }
    }
}

/** Clips the view to a circle. */
fun View.applyCircleOutline() {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The oval fills the view's bounds, so the clip is a circle only on a square view.
            outline.setOval(0, 0, view.width, view.height)
        }
    }
    clipToOutline = true
}
