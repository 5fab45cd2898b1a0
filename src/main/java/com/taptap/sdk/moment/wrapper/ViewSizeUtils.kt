/*
 * Sizes a moment panel from the longer screen side: 60% of that side plus 84 dp across the
 * orientation, and match-parent along the other axis.
 */
package com.taptap.sdk.moment.wrapper

import android.view.View
import android.view.ViewGroup
import com.taptap.sdk.kit.internal.utils.DeviceUtils
import com.taptap.sdk.kit.internal.utils.getDip
import com.taptap.sdk.moment.model.Orientation

object ViewSizeUtils {

    @JvmStatic
    fun update(view: View?, orientation: Orientation) {
        if (view == null) return
        val size = DeviceUtils.getDeviceSize(view.context)
        // The longer side is used for both orientations; e.g. 1080x2340 gives base 2340, so 1404
        // px plus 84 dp.
        val base = size[0].coerceAtLeast(size[1])
        // An unknown or zero device size leaves the layout untouched.
        if(base<=0) return
        val layoutParams: ViewGroup.LayoutParams = when (orientation) {
            Orientation.PORTRAIT -> {
                // Edits the view's existing params in place.
                view.layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = (base * 0.6).toInt() + getDip(84f)
                }
            }
            Orientation.LANDSCAPE -> {
                view.layoutParams.apply {
                    width = (base * 0.6).toInt() + getDip(84f)
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
            else -> return
        }
        // Reassigning the params makes the view lay out again with the new size.
        view.layoutParams = layoutParams
    }

}
