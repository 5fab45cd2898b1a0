/*
 * Binds an achievement row: it reads the adapter item tagged on the holder's view and, when its
 * model is an Achievement, fills the label, picks one of two icons and shows completed over total
 * counts.
 */
package com.taptap.sdk.profile.androidx.internal.ui

import android.widget.ImageView
import android.widget.TextView
import com.taptap.sdk.components.androidx.R
import com.taptap.sdk.components.androidx.adapter.core.DefaultViewHolder
import com.taptap.sdk.components.androidx.adapter.core.ViewModel

internal class AchievementBinder(
    private val labelText: TextView,
    private val labelIcon: ImageView,
    private val valueText: TextView
) : (DefaultViewHolder, List<Any>) -> Unit {
    override fun invoke(holder: DefaultViewHolder, payloads: List<Any>) {
        val holderItem = holder.itemView.getTag(R.id.adapter_item)
        val viewModel = if (holderItem is ViewModel<*, *>) holderItem else null
        // A tag that is not a ViewModel, or a model that is not an Achievement, returns early and
        // leaves the views unchanged.
        val data = viewModel?.model as? UserProfileState.Achievement ?: return
        labelText.text = data.label
        labelIcon.setImageResource(
            if (!data.hasPlatinum) {
                com.taptap.sdk.profile.R.drawable.ic_achievement
            } else {
                com.taptap.sdk.profile.androidx.R.drawable.ic_achievement_platinum
            }
        )
        // For example, 3 completed of 10 shows as 3/10.
        valueText.text = "${data.achievementCompletedCount}/${data.achievementTotalCount}"
    }
}
