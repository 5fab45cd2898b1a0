/*
 * Binds a game-duration row: it reads the adapter item tagged on the holder's view and, if its
 * model is a GameDuration, copies that model's label and value text into the two views.
 */
package com.taptap.sdk.profile.androidx.internal.ui

import android.widget.TextView
import com.taptap.sdk.components.androidx.R
import com.taptap.sdk.components.androidx.adapter.core.DefaultViewHolder
import com.taptap.sdk.components.androidx.adapter.core.ViewModel

internal class GameDurationBinder(
    private val labelText: TextView,
    private val valueText: TextView
) : (DefaultViewHolder, List<Any>) -> Unit {
    override fun invoke(holder: DefaultViewHolder, payloads: List<Any>) {
        val holderItem = holder.itemView.getTag(R.id.adapter_item)
        val viewModel = if (holderItem is ViewModel<*, *>) holderItem else null
        // Any other model returns early without touching the views.
        val data = viewModel?.model as? UserProfileState.GameDuration ?: return
        labelText.text = data.label
        valueText.text = data.value
    }
}
