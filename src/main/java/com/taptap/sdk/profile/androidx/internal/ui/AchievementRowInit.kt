/*
 * Row initializer for achievement items: it finds the row's label, icon and value views and passes
 * an AchievementBinder built from them to the holder's onBindViewHolder.
 */
package com.taptap.sdk.profile.androidx.internal.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.taptap.sdk.components.androidx.adapter.core.DefaultViewHolder
import com.taptap.sdk.profile.androidx.R

class AchievementRowInit : Function1<DefaultViewHolder, Unit> {
    /**
     * Label, icon and value are captured once for AchievementBinder. Each cast
     * throws if the layout changes the view type behind its id.
     */
    override fun invoke(it: DefaultViewHolder) {
        val label = it.itemView.findViewById<View>(R.id.item_user_profile_achievement_label_text) as TextView
        val icon = it.itemView.findViewById<View>(R.id.item_user_profile_achievement_icon) as ImageView
        val value = it.itemView.findViewById<View>(R.id.item_user_profile_achievement_value_text) as TextView
        // The binder is constructed with the three views, so it reuses these references instead of
        // searching the row.
        it.onBindViewHolder(AchievementBinder(label, icon, value))
    }
}
