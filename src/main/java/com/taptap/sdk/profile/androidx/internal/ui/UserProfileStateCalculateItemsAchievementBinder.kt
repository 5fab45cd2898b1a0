/*
 * Binds an achievement row. It finds the label, icon and value views in the holder's item view and
 * passes them, wrapped in an AchievementBinder, to the holder's onBindViewHolder.
 */
package com.taptap.sdk.profile.androidx.internal.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.taptap.sdk.components.androidx.adapter.core.DefaultViewHolder
import com.taptap.sdk.profile.androidx.R as ProfileResourceIds

class UserProfileStateCalculateItemsAchievementBinder : Function1<DefaultViewHolder, Unit> {
    override fun invoke(holder: DefaultViewHolder) {
        // Each lookup is cast to a concrete widget, so this throws if the layout lacks one of
        // these ids or holds a different widget type there.
        val labelView = holder.itemView.findViewById<View>(ProfileResourceIds.id.item_user_profile_achievement_label_text) as TextView
        val iconView = holder.itemView.findViewById<View>(ProfileResourceIds.id.item_user_profile_achievement_icon) as ImageView
        val valueView = holder.itemView.findViewById<View>(ProfileResourceIds.id.item_user_profile_achievement_value_text) as TextView
        holder.onBindViewHolder(AchievementBinder(labelView, iconView, valueView));
    }

}
