/*
 * Fills a KGradientDrawable with the common primary blue and applies the rounded corners from
 * SolidCorners.
 */
package com.taptap.sdk.profile.androidx.internal.ui

import android.content.Context
import androidx.core.content.ContextCompat
import com.taptap.sdk.common.R
import com.taptap.sdk.components.androidx.kdrawable.KGradientDrawable

internal class SolidShape(
    private val context: Context
) : (KGradientDrawable) -> Unit {
    override fun invoke(drawable: KGradientDrawable) {
        drawable.solidColor =
            ContextCompat.getColor(context, R.color.tap_sdk_common_primary_tap_blue)
        // Corner setup is handed to the shared SolidCorners object, so the radius is defined in
        // one place.
        drawable.corners(
            SolidCorners
        )
    }
}
