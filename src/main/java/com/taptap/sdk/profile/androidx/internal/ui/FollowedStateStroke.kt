/*
 * Sets the outline of FollowedStateShape: width 1 passed through toPx and the common gray resolved
 * from the Context. Each shape creates its own instance because of that Context.
 */
package com.taptap.sdk.profile.androidx.internal.ui

import android.content.Context
import androidx.core.content.ContextCompat
import com.taptap.sdk.common.R
import com.taptap.sdk.components.androidx.kdrawable.stroke.KStroke
import com.taptap.sdk.kit.internal.extensions.toPx

/**
 * Same width and color as CloseStateStroke; the two are kept separate.
 */
internal class FollowedStateStroke(private val context: Context) : (KStroke) -> Unit {
    override fun invoke(stroke: KStroke) {
        //stroke
        stroke.width = 1.0f.toPx()
        // ContextCompat resolves the color from this context's resources.
        stroke.color =
            ContextCompat.getColor(context, R.color.tap_sdk_common_gray_01)
    }
}
