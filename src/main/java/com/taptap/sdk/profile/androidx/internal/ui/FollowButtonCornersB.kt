/*
 * Sets a corner callback's radius to the toPx result of 18f, converted to Float, for style B.
 */
package com.taptap.sdk.profile.androidx.internal.ui

import com.taptap.sdk.components.androidx.kdrawable.corners.KCorners
import com.taptap.sdk.kit.internal.extensions.toPx

internal object FollowButtonCornersB : (KCorners) -> Unit {
    override fun invoke(corner: KCorners) {
        corner.radius = 18f.toPx().toFloat()
    }
}
