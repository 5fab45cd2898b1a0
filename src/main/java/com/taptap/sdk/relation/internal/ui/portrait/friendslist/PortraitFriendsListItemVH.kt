/*
 * Holds the views of one portrait friends-list row, looked up once when the holder is created so
 * binding code can reuse them on each rebind without searching the layout again.
 */
package com.taptap.sdk.relation.internal.ui.portrait.friendslist

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taptap.sdk.relation.R

internal class PortraitFriendsListItemVH(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Every lookup runs in the constructor; if an ID is missing from the inflated layout,
     * assigning the null result to these non-null properties fails when the holder is built.
     */
    val friendAvatar: ImageView = view.findViewById(R.id.portrait_friends_item_avatar)
    val friendName: TextView = view.findViewById(R.id.portrait_friends_item_name)
    val gameStatusText: TextView = view.findViewById(R.id.portrait_friends_item_game_status)
    val gamingIcon: ImageView = view.findViewById(R.id.portrait_friends_item_gaming_icon)
    val onlineDot: ImageView = view.findViewById(R.id.portrait_friends_item_online_dot)
    val draftText: TextView = view.findViewById(R.id.portrait_friends_item_draft)
    val historyMessage: TextView = view.findViewById(R.id.portrait_friends_item_history_message)
    val muteIcon: ImageView = view.findViewById(R.id.portrait_friends_item_mute)
    /**
     * Typed as ViewGroup, which matches the inviteContainer parameter of
     * OnFriendsInteractCallback.onInvite, so it can be passed straight through.
     */
    val inviteContainer: ViewGroup = view.findViewById(R.id.portrait_friends_item_invite_container)
    val inviteIcon: ImageView = view.findViewById(R.id.portrait_friends_item_invite_icon)
    val inviteText: TextView = view.findViewById(R.id.portrait_friends_item_invite_text)
    val chatContainer: ViewGroup = view.findViewById(R.id.portrait_friends_item_chat_container)
    val muteUnreadIcon: ImageView = view.findViewById(R.id.portrait_friends_item_mute_unread_icon)
    val unreadCountText: TextView = view.findViewById(R.id.portrait_friends_item_unread_count)
    val messageInfoContainer: ViewGroup = view.findViewById(R.id.portrait_friends_item_message_container)
}
