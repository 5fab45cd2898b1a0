package com.taptap.sdk.relation.internal.ui.portrait.friendslist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.taptap.sdk.kit.internal.extensions.gone
import com.taptap.sdk.kit.internal.extensions.visible
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.RelationTracker
import com.taptap.sdk.relation.internal.base.BaseAdapter
import com.taptap.sdk.relation.internal.datastore.MessengerDataStore
import com.taptap.sdk.relation.internal.extensions.getName
import com.taptap.sdk.relation.internal.model.FriendsListItem
import com.taptap.sdk.relation.internal.model.MessageItem
import com.taptap.sdk.relation.internal.model.RealtimeChatMessage
import com.taptap.sdk.relation.internal.model.RealtimeMuteMessage
import com.taptap.sdk.relation.internal.model.showUnread

/** The portrait friends list: each friend with the last message, unread count, invite and chat. */
internal class PortraitFriendsListAdapter(fragment: Fragment) :
    BaseAdapter<FriendsListItem, PortraitFriendsListItemVH>(fragment) {

    private var interactCallback: OnFriendsInteractCallback? = null

    fun setInteractCallback(callback: OnFriendsInteractCallback) {
        interactCallback = callback
    }

    fun setSearchData(list: List<FriendsListItem>, keyword: String) = setData(list)

    // The data store already holds the pushed message and mute state; the rows are drawn again.
    fun onRealtimeMessageReceived(message: RealtimeChatMessage) = notifyDataSetChanged()

    fun onRealtimeMuteMessageReceived(message: RealtimeMuteMessage) = notifyDataSetChanged()

    fun onInviteFail(message: String?, keyword: String, userIds: List<String>, sendId: String) =
        notifyDataSetChanged()

    fun onInvited(friend: FriendsListItem, position: Int, messages: List<MessageItem>) {
        messages.lastOrNull()?.let { friend.messageInboxInfo.summary = it.summary }
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PortraitFriendsListItemVH(
        LayoutInflater.from(parent.context).inflate(R.layout.item_portrait_friends_list, parent, false)
    )

    override fun getItemCount() = dataSet.size

    override fun onBindViewHolder(holder: PortraitFriendsListItemVH, position: Int) {
        val friend = dataSet[position]
        val inbox = friend.messageInboxInfo
        holder.friendName.text = friend.getName()
        Glide.with(holder.itemView.context).load(friend.user.avatar).circleCrop().into(holder.friendAvatar)
        val draft = MessengerDataStore.getDraft(friend.user.sdkUserId)
        if (draft.isEmpty()) holder.draftText.gone() else holder.draftText.visible()
        holder.historyMessage.text = draft.ifEmpty { inbox.summary }
        inbox.showUnread(holder.unreadCountText, holder.muteIcon, holder.muteUnreadIcon)
        holder.chatContainer.setOnClickListener { interactCallback?.onChatting(friend) }
        holder.messageInfoContainer.setOnClickListener { interactCallback?.onChatting(friend) }
        holder.inviteContainer.setOnClickListener {
            // Disabled until the send fails, so one tap sends one invite.
            holder.inviteContainer.isEnabled = false
            holder.inviteContainer.isClickable = false
            interactCallback?.onInvite(friend, holder.bindingAdapterPosition, holder.inviteContainer)
        }
    }

    override fun trackItemExposure(position: Int, data: FriendsListItem) {
        RelationTracker.view("friend_list", "friend", extraMap = mapOf("friend_id" to data.user.sdkUserId))
    }
}
