/*
 * Wires the three action buttons of a profile card. Each container found in the holder's item view
 * gets a debounced click listener. All three listeners are built from the same fragment, state and
 * view model, so they all act on the one sdkUserId held by state.
 */
package com.taptap.sdk.profile.androidx.internal.ui

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.taptap.sdk.components.androidx.adapter.core.DefaultViewHolder
import com.taptap.sdk.kit.internal.extensions.setDebounceClickListener
import com.taptap.sdk.profile.androidx.R as ProfileResourceIds
import com.taptap.sdk.profile.androidx.internal.viewmodel.UserProfileViewModel

internal class UserProfileStateCalculateItemsActions(
    private val fragment: Fragment,
    private val state: UserProfileState,
    private val viewModel: UserProfileViewModel
) : Function1<DefaultViewHolder, Unit> {
    override fun invoke(holder: DefaultViewHolder) {
        val chatBtn = holder.itemView.findViewById<View>(ProfileResourceIds.id.profile_chat_container) as LinearLayout
        val inviteBtn = holder.itemView.findViewById<View>(ProfileResourceIds.id.profile_invite_container) as LinearLayout
        val unfollowBtn = holder.itemView.findViewById<View>(ProfileResourceIds.id.profile_unfollow_container) as LinearLayout
        // Unfollow does not act at once: its handler opens a confirm dialog. Its constructor takes
        // the fragment first, unlike the invite and chat handlers.
        unfollowBtn.setDebounceClickListener(onClick = UserProfileStateFollowDialogClick(fragment, state, viewModel))
        inviteBtn.setDebounceClickListener(onClick = UserProfileStateInviteClick(state, viewModel, fragment))
        chatBtn.setDebounceClickListener(onClick = UserProfileStateChatClick(state, viewModel, fragment))
    }

}
