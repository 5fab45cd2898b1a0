/*
 * Gives the followed-state follow button background its rounded corners, converting the 18 radius
 * to pixels with toPx and storing it as a float.
 */
package com.taptap.sdk.profile.androidx.internal.ui

import com.taptap.sdk.components.androidx.kdrawable.corners.KCorners
import com.taptap.sdk.kit.internal.extensions.toPx

/**
 * Stateless, so every FollowedStateShape shares this one instance.
 */
internal object FollowedStateCorners : (KCorners) -> Unit {
    override fun invoke(corners: KCorners) {

        // Same 18f radius as CloseStateCorners and SolidCorners.
        corners.radius = 18.0f.toPx().toFloat()

    }
}
