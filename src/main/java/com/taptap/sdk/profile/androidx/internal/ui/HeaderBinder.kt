/*
 * Binds the header row on each adapter bind, reading its Header model from the item view's tag and
 * loading both images through Glide with the fragment's context. UserProfileState.calculateItems
 * finds the three target views once and passes them in. Which background path runs depends on
 * whether the state carries an average colour, and the username text comes from UserProfileState.
 * requireContext throws if the fragment is no longer attached when a bind happens.
 */
package com.taptap.sdk.profile.androidx.internal.ui

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.taptap.sdk.common.utils.ColorUtils
import com.taptap.sdk.components.androidx.R as BaseR
import com.taptap.sdk.components.androidx.adapter.core.DefaultViewHolder
import com.taptap.sdk.components.androidx.adapter.core.ViewModel
import com.taptap.sdk.components.androidx.extension.loadImageWithGradientOverlay
import com.taptap.sdk.components.support.widgets.RoundedImageView
import com.taptap.sdk.kit.internal.extensions.applyCircleOutline
import com.taptap.sdk.profile.androidx.R

/**
 * Binds the header item: the background image, the circular avatar and the username.
 */
internal class HeaderBinder(private val state: UserProfileState, private val backgroundImage: RoundedImageView, private val fragment: Fragment, private val avatarImage: ImageView, private val tvUserName: TextView) : Function2<DefaultViewHolder, List<Any>, Unit> {
    override fun invoke(it: DefaultViewHolder, payloads: List<Any>) {
        val model = it.itemView.getTag(BaseR.id.adapter_item) as? ViewModel<*, *>
        // Returns when the tag or its model is null. A non-null model of another type throws here.
        val header = model?.model as UserProfileState.Header? ?: return
        // With an average colour, the background gets a gradient overlay of that colour. A null
        // backgroundUrl becomes "" on this path, but stays null on the else path.
        if (state.backgroundAveColor.isNotEmpty()) {
            // Only a leading "0x" is removed, so a value without it reaches ColorUtils.parseColor
            // unchanged.
            backgroundImage.loadImageWithGradientOverlay(
                header.backgroundUrl.orEmpty(),
                ColorUtils.parseColor(state.backgroundAveColor.removePrefix("0x")),
                options = RequestOptions().placeholder(R.drawable.ic_placeholder_user_profile_header).centerCrop(),
            )
        } else Glide.with(fragment.requireContext()).load(header.backgroundUrl).placeholder(R.drawable.ic_placeholder_user_profile_header).centerCrop().into(backgroundImage)
        // The circle outline is applied before loading, so the avatar is clipped from the first
        // frame.
        avatarImage.applyCircleOutline()
        // The avatar shows the same placeholder drawable while loading and when loading fails.
        Glide.with(fragment.requireContext()).load(header.avatarUrl).placeholder(R.drawable.ic_placeholder_avatar).error(R.drawable.ic_placeholder_avatar).centerCrop().into(avatarImage)
        // getUsernameText puts a fixed notice in place of the name for deleted or deactivated
        // accounts.
        tvUserName.text = state.getUsernameText(header)
    }
}
