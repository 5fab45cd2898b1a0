/*
 * Configures a stroke whose width is the toPx result of 1f and whose color is the common gray_01
 * color, resolved from the stored context; the style A background uses it.
 */
package com.taptap.sdk.profile.androidx.internal.ui

import android.content.Context
import androidx.core.content.ContextCompat
import com.taptap.sdk.common.R
import com.taptap.sdk.components.androidx.kdrawable.stroke.KStroke
import com.taptap.sdk.kit.internal.extensions.toPx

// Follow button style A
internal class FollowButtonStrokeA(private val context: Context) : (KStroke) -> Unit {
    override fun invoke(stroke: KStroke) {
        stroke.width = 1f.toPx()
        stroke.color =
            ContextCompat.getColor(context, R.color.tap_sdk_common_gray_01)
    }
}
