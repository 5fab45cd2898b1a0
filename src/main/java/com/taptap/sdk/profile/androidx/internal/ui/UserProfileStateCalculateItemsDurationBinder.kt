/*
 * Binds a game duration row. It finds the label and value views in the holder's item view and
 * passes them, as a GameDurationBinder, to the holder's onBindViewHolder. A missing id or a
 * different widget type makes the cast throw.
 */
package com.taptap.sdk.profile.androidx.internal.ui

import android.view.View
import android.widget.TextView
import com.taptap.sdk.components.androidx.adapter.core.DefaultViewHolder
import com.taptap.sdk.profile.androidx.R as ProfileResourceIds

class UserProfileStateCalculateItemsDurationBinder : Function1<DefaultViewHolder, Unit> {
    override fun invoke(holder: DefaultViewHolder) {
        val labelView = holder.itemView.findViewById<View>(ProfileResourceIds.id.item_user_profile_game_duration_label) as TextView
        val valueView = holder.itemView.findViewById<View>(ProfileResourceIds.id.item_user_profile_game_duration_value) as TextView
        holder.onBindViewHolder(GameDurationBinder(labelView, valueView));
    }

}
