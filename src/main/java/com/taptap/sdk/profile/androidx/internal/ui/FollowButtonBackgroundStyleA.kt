/*
 * Configures a gradient drawable as background style A: it applies the style A stroke built from
 * the stored context, then the style A corner radius.
 */
package com.taptap.sdk.profile.androidx.internal.ui

import android.content.Context
import com.taptap.sdk.components.androidx.kdrawable.KGradientDrawable

// Follow button background drawable style A
internal class FollowButtonBackgroundStyleA(private val context: Context) : (KGradientDrawable) -> Unit {
    override fun invoke(shapeDrawable: KGradientDrawable) {
        shapeDrawable.stroke(
            FollowButtonStrokeA(context)
        )
        shapeDrawable.corners(
            FollowButtonCornersA
        )
    }
}
