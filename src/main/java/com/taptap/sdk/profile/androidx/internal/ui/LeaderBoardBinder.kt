/*
 * Binds a leaderboard row: it takes the LeaderBoard model from the holder's tagged adapter item,
 * shows the board's name, and asks the shared UserProfileState for the rank text and its color.
 */
package com.taptap.sdk.profile.androidx.internal.ui

import android.widget.TextView
import com.taptap.sdk.components.androidx.R
import com.taptap.sdk.components.androidx.adapter.core.DefaultViewHolder
import com.taptap.sdk.components.androidx.adapter.core.ViewModel

internal class LeaderBoardBinder(
    private val rankNameText: TextView,
    private val rankText: TextView,
    private val state: UserProfileState
) : (DefaultViewHolder, List<Any>) -> Unit {
    override fun invoke(holder: DefaultViewHolder, payloads: List<Any>) {
        val holderItem = holder.itemView.getTag(R.id.adapter_item)
        val leaderBoardItem = if (holderItem is ViewModel<*, *>) holderItem else null
        val data = leaderBoardItem?.model as? UserProfileState.LeaderBoard ?: return
        rankNameText.text = data.leaderboardName
        rankText.text = state.getRankText(data)
        // The color lookup receives the rank view's context together with the entry.
        rankText.setTextColor(state.getRankTextColor(rankText.context, data))
    }
}
