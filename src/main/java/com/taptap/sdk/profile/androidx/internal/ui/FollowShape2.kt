package com.taptap.sdk.profile.androidx.internal.ui

import android.content.Context
import com.taptap.sdk.components.androidx.kdrawable.KGradientDrawable

/**
 * Outline-only shape: gray stroke and rounded corners, with no solid fill set.
 */
internal class FollowShape2(
    private val context: Context
) : (KGradientDrawable) -> Unit {
    override fun invoke(drawable: KGradientDrawable) {

        drawable.stroke(
            FollowStroke2(context)
        )
        drawable.corners(
            FollowCorners2
        )
    }
}
