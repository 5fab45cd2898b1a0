/*
 * Builds the background for filter dialog items as a state list: the selected state is a plain
 * white fill, and the default state is a gray fill with an 8-unit corner radius. Colors are
 * resolved through the fragment's context, so invoke must run while the fragment is attached.
 */
package com.taptap.sdk.leaderboard.androidx.dialog

import androidx.core.content.ContextCompat
import com.taptap.sdk.base.utils.ui.TapDensityUtils
import com.taptap.sdk.common.R
import com.taptap.sdk.components.androidx.kdrawable.KStateListDrawable
import com.taptap.sdk.components.androidx.kdrawable.shapeDrawable

/**
 * State list drawable style for filter dialog item backgrounds.
 *
 * @property fragment The dialog fragment instance
 */
internal class LeaderboardFilterStateListStyle(private val fragment: AndroidxLeaderboardFilterDialogFragment) : (KStateListDrawable) -> Unit {

    override fun invoke(drawable: KStateListDrawable) {
        // The selected shape sets no corner radius, unlike the default state below.
        drawable.selectedState {
            shapeDrawable {
                solidColor =
                    ContextCompat.getColor(fragment.requireContext(), R.color.tap_sdk_extension_dialog_white)
            }
        }

        drawable.defaultState {
            shapeDrawable {
                solidColor =
                    ContextCompat.getColor(fragment.requireContext(), R.color.tap_sdk_extension_surface_gray)
                cornerRadius = TapDensityUtils.getDp(8)
            }
        }
    }
}
