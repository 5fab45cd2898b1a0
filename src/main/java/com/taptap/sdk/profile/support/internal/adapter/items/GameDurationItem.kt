/*
 * Binds the game-duration row of the profile list: a fixed label in gray_07 and the time string
 * given at construction in gray_08. Binding happens only into a GameDurationViewHolder; any other
 * holder returns unchanged.
 */
package com.taptap.sdk.profile.support.internal.adapter.items

import android.widget.TextView
import com.taptap.sdk.kit.internal.extensions.getColorRes
import com.taptap.sdk.profile.support.R
import com.taptap.sdk.profile.support.internal.adapter.CustomViewHolder
import com.taptap.sdk.profile.support.internal.adapter.GameDurationViewHolder
import com.taptap.sdk.profile.support.internal.ui.UserProfileFragment

/**
 * 游戏时长项
 *
 * 显示用户在游戏中的时长
 */
internal data class GameDurationItem(
    private val gameTime: String,
    private val fragment: UserProfileFragment,
) : UserProfileItem {

    /**
     * View type 2 keeps this row distinct from the header's 1 and the achievement's 3.
     */
    override fun getViewType(): Int {
        return 2
    }

    override fun bind(holder: CustomViewHolder) {
        if (holder !is GameDurationViewHolder) return

        val label =
            holder.itemView.findViewById<TextView>(R.id.item_user_profile_game_duration_label)
        val value =
            holder.itemView.findViewById<TextView>(R.id.item_user_profile_game_duration_value)

        label?.text = "游戏时长"
        // gameTime is shown exactly as given, with no formatting here.
        value?.text = gameTime
        label?.setTextColor(
            getColorRes(
                com.taptap.sdk.common.R.color.tap_sdk_common_gray_07,
            )
        )
        value?.setTextColor(
            getColorRes(
                com.taptap.sdk.common.R.color.tap_sdk_common_gray_08,
            )
        )
    }
}
