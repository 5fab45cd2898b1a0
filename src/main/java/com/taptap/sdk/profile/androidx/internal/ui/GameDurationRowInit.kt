/*
 * Runs when a game-duration view holder is created: it finds the label and value TextViews and
 * registers GameDurationBinder as the holder's bind step.
 */
package com.taptap.sdk.profile.androidx.internal.ui

import android.view.View
import android.widget.TextView
import com.taptap.sdk.components.androidx.adapter.core.DefaultViewHolder
import com.taptap.sdk.profile.androidx.R

class GameDurationRowInit : Function1<DefaultViewHolder, Unit> {
    /**
     * Views are looked up once here and captured by GameDurationBinder, which
     * reuses them on every bind.
     */
    override fun invoke(it: DefaultViewHolder) {
        // These casts throw if either id is missing from the layout or is not a TextView.
        val label = it.itemView.findViewById<View>(R.id.item_user_profile_game_duration_label) as TextView
        val value = it.itemView.findViewById<View>(R.id.item_user_profile_game_duration_value) as TextView
        it.onBindViewHolder(GameDurationBinder(label, value))
    }
}
