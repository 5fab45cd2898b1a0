/*
 * Fills a gradient drawable with the common primary blue color, resolved through the stored
 * context, then rounds it with the solid-button corner radius; this style sets no stroke.
 */
package com.taptap.sdk.profile.androidx.internal.ui

import android.content.Context
import androidx.core.content.ContextCompat
import com.taptap.sdk.common.R
import com.taptap.sdk.components.androidx.kdrawable.KGradientDrawable

// Follow button solid background drawable style
internal class FollowButtonSolidBackground(private val context: Context) : (KGradientDrawable) -> Unit {
    override fun invoke(shapeDrawable: KGradientDrawable) {
        shapeDrawable.solidColor =
            ContextCompat.getColor(context, R.color.tap_sdk_common_primary_tap_blue)
        shapeDrawable.corners(
            FollowButtonSolidCorners
        )
    }
}
