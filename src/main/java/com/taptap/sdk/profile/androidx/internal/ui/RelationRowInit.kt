/*
 * Runs once when the relation row's view holder is created. calculateItems adds that row only for
 * a mutual follow when the TapRelation module is present. It attaches debounced click listeners to
 * the chat, invite and unfollow containers. Because this runs at creation and not on bind, the
 * listeners keep the state given to this instance.
 */
package com.taptap.sdk.profile.androidx.internal.ui

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.taptap.sdk.components.androidx.adapter.core.DefaultViewHolder
import com.taptap.sdk.kit.internal.extensions.setDebounceClickListener
import com.taptap.sdk.profile.androidx.R
import com.taptap.sdk.profile.androidx.internal.viewmodel.UserProfileViewModel

/**
 * Wires the unfollow, invite and chat buttons of one item. Each listener captures fragment, state
 * and viewModel, so every click acts on this profile's sdkUserId.
 */
internal class RelationRowInit(private val fragment: Fragment, private val state: UserProfileState, private val viewModel: UserProfileViewModel) : Function1<DefaultViewHolder, Unit> {
    override fun invoke(it: DefaultViewHolder) {
        // These casts throw if the item layout stops using LinearLayout for these three ids.
        val container0 = it.itemView.findViewById<View>(R.id.profile_chat_container) as LinearLayout
        val container1 = it.itemView.findViewById<View>(R.id.profile_invite_container) as LinearLayout
        val container2 = it.itemView.findViewById<View>(R.id.profile_unfollow_container) as LinearLayout
        // Unfollow here only opens the confirm dialog, as it does from the follow button.
        container2.setDebounceClickListener(onClick = UnfollowButtonClickListener(fragment, state, viewModel))
        container1.setDebounceClickListener(onClick = InviteButtonClickListener(state, viewModel, fragment))
        container0.setDebounceClickListener(onClick = ChatButtonClickListener(state, viewModel, fragment))
    }
}
