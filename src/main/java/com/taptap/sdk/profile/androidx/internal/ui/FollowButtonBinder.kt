/*
 * Binds a follow-button row on each adapter bind, reading the row's FollowButton model from the
 * item view's tag. The click listener is set on the whole item view rather than on followButton,
 * so a tap anywhere in the row counts. Background, text colour and label come from
 * UserProfileState, which checks its own close flags before the model's isFollowing. Payloads are
 * ignored, so every bind redoes every step.
 */
package com.taptap.sdk.profile.androidx.internal.ui

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.taptap.sdk.components.androidx.R as BaseR
import com.taptap.sdk.components.androidx.adapter.core.DefaultViewHolder
import com.taptap.sdk.components.androidx.adapter.core.ViewModel
import com.taptap.sdk.profile.androidx.internal.viewmodel.UserProfileViewModel

/**
 * Bind step for the follow button. Styling and the click action both come from the item's
 * FollowButton model.
 */
internal class FollowButtonBinder(private val followButton: TextView, private val state: UserProfileState, private val fragment: Fragment, private val viewModel: UserProfileViewModel) : Function2<DefaultViewHolder, List<Any>, Unit> {
    override fun invoke(it: DefaultViewHolder, payloads: List<Any>) {
        val model = it.itemView.getTag(BaseR.id.adapter_item) as? ViewModel<*, *>
        // Returns when the tag or its model is null. A non-null model of another type throws here.
        val followBtn = model?.model as UserProfileState.FollowButton? ?: return
        // Replaced on every bind so the listener always holds the current followBtn.
        it.itemView.setOnClickListener(FollowButtonClickListener(followBtn, state, fragment, viewModel))
        // Background, text colour and text all derive from the same followBtn, so they stay
        // consistent.
        followButton.background = state.getFollowButtonBackground(followBtn, followButton.context)
        followButton.setTextColor(state.getFollowButtonTextColor(followBtn, followButton.context))
        // getFollowBtnText picks one of four fixed labels, and a mutual follow gets its own label.
        followButton.text = state.getFollowBtnText(followBtn)
    }
}
