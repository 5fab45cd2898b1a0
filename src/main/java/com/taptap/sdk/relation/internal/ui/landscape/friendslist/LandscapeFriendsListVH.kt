/*
 * Caches the avatar, unread and mute icons plus the name, online-status and unread-count text
 * views of one landscape friends-list row, looking each one up once when the holder is built so
 * binding code can reuse them.
 */
package com.taptap.sdk.relation.internal.ui.landscape.friendslist

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.taptap.sdk.relation.R

internal class LandscapeFriendsListVH(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    val friendAvatar: ImageView = itemView.findViewById(R.id.item_friends_avatar)
    val unreadIcon: ImageView = itemView.findViewById(R.id.item_friends_unread_icon)
    val muteIcon: ImageView = itemView.findViewById(R.id.item_friends_mute_icon)
    val friendName: TextView = itemView.findViewById(R.id.item_friends_name)
    val onlineText: TextView = itemView.findViewById(R.id.item_friends_online_text)
    val unreadCountText: TextView = itemView.findViewById(R.id.item_friends_unread_tips)
}
