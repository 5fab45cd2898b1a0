/*
 * Handles a tap on a leaderboard row: it submits a click tracking event for the user card, then
 * reads the LeaderBoard model from the holder's tagged item and asks the profile view model to
 * open the leaderboard filter for that board and user, with a callback that wraps the same view
 * model.
 */
package com.taptap.sdk.profile.androidx.internal.ui

import android.view.View
import androidx.fragment.app.Fragment
import com.taptap.sdk.components.androidx.R
import com.taptap.sdk.components.androidx.adapter.core.DefaultViewHolder
import com.taptap.sdk.components.androidx.adapter.core.ViewModel
import com.taptap.sdk.profile.androidx.internal.viewmodel.UserProfileViewModel
import com.taptap.sdk.profile.internal.track.event.DefaultTrackEvent

internal class LeaderBoardClickListener(
    private val state: UserProfileState,
    private val holder: DefaultViewHolder,
    private val viewModel: UserProfileViewModel,
    private val fragment: Fragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        DefaultTrackEvent.Builder("click")
            .page("user_card")
            .putCtx("has_follow_btn", state.hasFollowBtn(state.isFollowing))
            .putCtx("card_sdk_user_id", state.sdkUserId)
            .objectType("user_card_leader_board_button")
            .build()
            .submit()
        // The tag is read at click time, so the holder's current item is used; if that item holds
        // no LeaderBoard model, only the tracking event has been sent.
        val holderItem = holder.itemView.getTag(R.id.adapter_item)
        val leaderBoardItem = if (holderItem is ViewModel<*, *>) holderItem else null
        val data = leaderBoardItem?.model as? UserProfileState.LeaderBoard ?: return
        viewModel.openLeaderboardFilter(
            fragment,
            data.leaderboardId,
            data.sdkUserId,
            LeaderBoardFilterCallback(viewModel)
        )
    }
}
