/*
 * Shows the landscape messenger's friends with their avatar, name and unread badge, and keeps a
 * single selected friend. Every selection goes through selectFriend, whether it comes from a row
 * tap or from setData finding an item already marked. selectFriend sets isSelected on the data
 * items, stores selectedFriend, tells the listener and redraws.
 */
package com.taptap.sdk.relation.internal.ui.landscape.friendslist

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.RelationTracker
import com.taptap.sdk.relation.internal.base.BaseAdapter
import com.taptap.sdk.relation.internal.extensions.getName
import com.taptap.sdk.relation.internal.model.FriendsListItem
import com.taptap.sdk.relation.internal.model.RealtimeMuteMessage
import com.taptap.sdk.relation.internal.model.showUnread

/** The landscape friends list: each friend with the unread count; a tap selects the friend's chat. */
internal class LandscapeFriendsListAdapter : BaseAdapter<FriendsListItem, LandscapeFriendsListVH>() {

    /**
     * Set only by selectFriend and resetSelectFriend; it holds an item of dataSet or null.
     */
    var selectedFriend: FriendsListItem? = null
        private set
    private var itemSelectedListener: FriendsItemSelectedListener? = null

    fun setItemSelectedListener(listener: FriendsItemSelectedListener?) {
        itemSelectedListener = listener
    }

    // A friend marked selected (the one the messenger was opened for) is selected once it shows.
    override fun setData(list: List<FriendsListItem>) {
        super.setData(list)
        list.firstOrNull { it.isSelected }?.let { selectFriend(it.user.sdkUserId) }
    }

    fun setSearchData(list: List<FriendsListItem>, keyword: String) = setData(list)

    // The data store already holds the pushed message and mute state; the rows are drawn again.
    fun onRealtimeMessageReceived(sdkUserId: String) = notifyDataSetChanged()

    fun onRealtimeMuteMessageReceived(message: RealtimeMuteMessage) = notifyDataSetChanged()

    fun selectFriend(sdkUserId: String) {
        val friend = dataSet.firstOrNull { it.user.sdkUserId == sdkUserId } ?: return
        // Selecting the friend that is already selected does nothing, so the listener is not told
        // twice; an id missing from the data is ignored.
        if (friend.user.sdkUserId == selectedFriend?.user?.sdkUserId) return
        // Marks only this item, compared by identity, and clears every other, so only one row
        // draws as selected.
        dataSet.forEach { it.isSelected = it === friend }
        selectedFriend = friend
        itemSelectedListener?.onFriendsSelected(friend)
        notifyDataSetChanged()
    }

    fun resetSelectFriend() {
        // Only the stored friend's flag is cleared. With selectedFriend null, the next
        // selectFriend for the same id runs in full and tells the listener again.
        selectedFriend?.isSelected = false
        selectedFriend = null
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LandscapeFriendsListVH(
        LayoutInflater.from(parent.context).inflate(R.layout.item_landscape_friends_list, parent, false)
    )

    override fun getItemCount() = dataSet.size

    override fun onBindViewHolder(holder: LandscapeFriendsListVH, position: Int) {
        val friend = dataSet[position]
        // The row's selected state comes from the item's flag, so each rebind after
        // notifyDataSetChanged repaints it.
        holder.itemView.isSelected = friend.isSelected
        holder.friendName.text = friend.getName()
        Glide.with(holder.itemView.context).load(friend.user.avatar).circleCrop().into(holder.friendAvatar)
        friend.messageInboxInfo.showUnread(holder.unreadCountText, holder.muteIcon, holder.unreadIcon)
        // The listener is set again on every bind, so it always holds the id of the friend
        // currently bound to this row.
        holder.itemView.setOnClickListener { selectFriend(friend.user.sdkUserId) }
    }

    /**
     * Reports a row's exposure, with the friend's id as friend_id.
     */
    override fun trackItemExposure(position: Int, data: FriendsListItem) {
        RelationTracker.view("friend_and_message_list", "friend", extraMap = mapOf("friend_id" to data.user.sdkUserId))
    }
}
