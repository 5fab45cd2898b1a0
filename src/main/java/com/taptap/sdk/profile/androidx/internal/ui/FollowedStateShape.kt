/*
 * Builds the follow button background for a followed user on a card that is not closed, applying
 * FollowedStateStroke and then FollowedStateCorners through shapeDrawable.
 */
package com.taptap.sdk.profile.androidx.internal.ui

import android.content.Context
import com.taptap.sdk.components.androidx.kdrawable.KGradientDrawable

/**
 * Outline-only shape: gray stroke and rounded corners, with no solid fill set.
 */
internal class FollowedStateShape(
    private val context: Context
) : (KGradientDrawable) -> Unit {
    override fun invoke(drawable: KGradientDrawable) {

        drawable.stroke(
            FollowedStateStroke(context)
        )
        drawable.corners(
            FollowedStateCorners
        )
    }
}
