/*
 * Binds one achievement row of the user profile list: a fixed label, the achievement text given at
 * construction, and an icon chosen by whether the user holds platinum. It draws only into an
 * AchievementViewHolder. Any other holder returns unchanged, and views missing by ID are skipped
 * through safe calls.
 */
package com.taptap.sdk.profile.support.internal.adapter.items

import android.widget.ImageView
import android.widget.TextView
import com.taptap.sdk.kit.internal.extensions.getColorRes
import com.taptap.sdk.profile.support.R
import com.taptap.sdk.profile.support.internal.adapter.AchievementViewHolder
import com.taptap.sdk.profile.support.internal.adapter.CustomViewHolder
import com.taptap.sdk.profile.support.internal.ui.UserProfileFragment

/**
 * 游戏成就项
 *
 * 显示用户的游戏成就文本和白金徽章
 */
internal data class AchievementItem(
    private val hasPlatinum: Boolean,
    private val achievementText: String,
    private val fragment: UserProfileFragment,
) : UserProfileItem {

    /**
     * View type 3 tells this row apart from the other profile items here, which use 1, 2 and 5.
     */
    override fun getViewType(): Int {
        return 3
    }

    override fun bind(holder: CustomViewHolder) {
        if (holder !is AchievementViewHolder) return

        val label =
            holder.itemView.findViewById<TextView>(R.id.item_user_profile_achievement_label_text)
        val value =
            holder.itemView.findViewById<TextView>(R.id.item_user_profile_achievement_value_text)
        val icon = holder.itemView.findViewById<ImageView>(R.id.item_user_profile_achievement_icon)

        label?.text = "游戏成就"
        value?.text = achievementText
        // The platinum flag picks the icon: false loads the regular achievement drawable from the
        // profile module's resources, and true loads the platinum badge from this module's own
        // resources.
        icon?.setImageResource(
            if (!hasPlatinum) {
                com.taptap.sdk.profile.R.drawable.ic_achievement
            } else {
                R.drawable.ic_achievement_platinum
            }
        )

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
