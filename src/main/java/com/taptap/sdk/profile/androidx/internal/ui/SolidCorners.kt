/*
 * Sets a KCorners radius to 18.0f converted through toPx, as a reusable function object that is
 * passed to drawable corner configuration.
 */
package com.taptap.sdk.profile.androidx.internal.ui

import com.taptap.sdk.components.androidx.kdrawable.corners.KCorners
import com.taptap.sdk.kit.internal.extensions.toPx

internal object SolidCorners: (KCorners) -> Unit {
    override fun invoke(corners: KCorners) {
        // 外圆角/内部圆角大小
        corners.radius = 18.0f.toPx().toFloat()
    }
}
