/*
 * Converts dp to pixels; getDip rounds, so 3 at density 1.5 gives 5.
 */
package com.taptap.sdk.base.utils.ui

import android.content.res.Resources

object TapDensityUtils {
    fun getDp(value: Int): Float = value * Resources.getSystem().displayMetrics.density

    fun getDip(value: Int): Int = (getDp(value) + 0.5f).toInt()
}
