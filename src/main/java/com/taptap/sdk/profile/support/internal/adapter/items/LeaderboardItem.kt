/*
 * Binds one leaderboard row of a user profile list. The leaderboard name and the rank text go into
 * two TextViews of a LeaderboardViewHolder. The rank is drawn in the given color and the name in a
 * fixed common gray.
 */
package com.taptap.sdk.profile.support.internal.adapter.items

import android.widget.TextView
import com.taptap.sdk.kit.internal.extensions.getColorRes
import com.taptap.sdk.profile.support.R
import com.taptap.sdk.profile.support.internal.adapter.CustomViewHolder
import com.taptap.sdk.profile.support.internal.adapter.LeaderboardViewHolder
import com.taptap.sdk.profile.support.internal.ui.UserProfileFragment

internal data class LeaderboardItem(
    private val leaderboardName: String,
    private val rank: String,
    private val rankColor: Int,
    private val fragment: UserProfileFragment,
) : UserProfileItem {
    override fun getViewType(): Int = 4

    override fun bind(holder: CustomViewHolder) {
        // Any other holder type is ignored, so a mismatched view type leaves the row unbound.
        if (holder !is LeaderboardViewHolder) return
        // Both lookups are nullable and every write uses ?., so a layout lacking either id just
        // skips that view.
        val rankNameView = holder.itemView.findViewById<TextView?>(R.id.item_user_profile_leaderboard_rank_name)
        val rankValueView = holder.itemView.findViewById<TextView?>(R.id.item_user_profile_leaderboard_rank_value)

        rankNameView?.text = leaderboardName
        rankValueView?.text = rank

        rankValueView?.setTextColor(rankColor)
        rankNameView?.setTextColor(getColorRes(com.taptap.sdk.common.R.color.tap_sdk_common_gray_07))
    }
}
