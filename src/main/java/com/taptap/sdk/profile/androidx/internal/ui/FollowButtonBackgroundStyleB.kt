/*
 * Configures a gradient drawable as background style B: it applies the style B stroke built from
 * the stored context, then the style B corner radius.
 */
package com.taptap.sdk.profile.androidx.internal.ui

import android.content.Context
import com.taptap.sdk.components.androidx.kdrawable.KGradientDrawable

// Follow button background drawable style B
internal class FollowButtonBackgroundStyleB(private val context: Context) : (KGradientDrawable) -> Unit {
    override fun invoke(shapeDrawable: KGradientDrawable) {
        shapeDrawable.stroke(
            FollowButtonStrokeB(context)
        )
        shapeDrawable.corners(
            FollowButtonCornersB
        )
    }
}
