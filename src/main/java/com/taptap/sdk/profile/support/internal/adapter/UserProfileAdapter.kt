/*
 * Turns profile items into rows. Each item reports its own view type, which picks a holder class
 * and a layout, and each item then binds itself to the holder it is given. Every row except the
 * relation row has a landscape and a portrait layout, chosen when the holder is inflated.
 */
package com.taptap.sdk.profile.support.internal.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.taptap.sdk.kit.internal.extensions.isLandscape
import com.taptap.sdk.profile.support.R
import com.taptap.sdk.profile.support.internal.adapter.CustomViewHolder.Companion.TYPE_ACHIEVEMENT
import com.taptap.sdk.profile.support.internal.adapter.CustomViewHolder.Companion.TYPE_FOLLOW_BUTTON
import com.taptap.sdk.profile.support.internal.adapter.CustomViewHolder.Companion.TYPE_GAME_DURATION
import com.taptap.sdk.profile.support.internal.adapter.CustomViewHolder.Companion.TYPE_HEADER
import com.taptap.sdk.profile.support.internal.adapter.CustomViewHolder.Companion.TYPE_LEADERBOARD
import com.taptap.sdk.profile.support.internal.adapter.CustomViewHolder.Companion.TYPE_RELATION
import com.taptap.sdk.profile.support.internal.adapter.items.UserProfileItem

internal class UserProfileAdapter : CustomAdapter<UserProfileItem, CustomViewHolder>() {

    /**
     * Orientation is read at inflation time, so holders that already exist keep their layout until
     * RecyclerView creates new ones. The false argument to inflate is there because RecyclerView
     * attaches item views itself, while parent still supplies the layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // A view type outside the six codes, such as 0 or 7, ends in IllegalArgumentException, so
        // a new item type needs its own branch here.
        return when (viewType) {
            TYPE_HEADER -> {
                val layout =
                    if (isLandscape()) {
                        R.layout.support_item_user_profile_header_landscape
                    } else  {
                        R.layout.support_item_user_profile_header_portrait
                    }
                HeaderViewHolder(inflater.inflate(layout, parent, false))
            }
            TYPE_GAME_DURATION -> {
                val layout =
                    if (isLandscape()) {
                        R.layout.support_item_user_profile_game_duration_landscape
                    } else  {
                        R.layout.support_item_user_profile_game_duration_portrait
                    }
                GameDurationViewHolder(inflater.inflate(layout, parent, false))
            }
            TYPE_ACHIEVEMENT -> {
                val layout =
                    if (isLandscape()) {
                        R.layout.support_item_user_profile_achievement_landscape
                    } else  {
                        R.layout.support_item_user_profile_achievement_portrait
                    }
                AchievementViewHolder(inflater.inflate(layout, parent, false))
            }
            TYPE_LEADERBOARD -> {
                val layout =
                    if (isLandscape()) {
                        R.layout.support_item_user_profile_leaderboard_landscape
                    } else  {
                        R.layout.support_item_user_profile_leaderboard_portrait
                    }
                LeaderboardViewHolder(inflater.inflate(layout, parent, false))
            }
            TYPE_FOLLOW_BUTTON -> {
                val layout =
                    if (isLandscape()) {
                        R.layout.support_item_user_profile_follow_button_landscape
                    } else  {
                        R.layout.support_item_user_profile_follow_button_portrait
                    }
                FollowButtonViewHolder(inflater.inflate(layout, parent, false))
            }
            // The relation row has a single layout for both orientations.
            TYPE_RELATION -> {
                val layout = R.layout.support_item_user_profile_relation
                RelationViewHolder(inflater.inflate(layout, parent, false))
            }
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    /**
     * The item at the position decides the type, so every item must report one of the codes
     * handled above.
     */
    override fun getItemViewType(position: Int): Int {
        return dataList[position].viewType
    }

    /**
     * Binding is left to the item, which receives a holder created for its own view type.
     */
    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        dataList[position].bind(holder)
    }

}
