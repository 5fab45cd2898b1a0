/*
 * Shows the invitable friends, either in full or filtered by a search keyword, and tracks which
 * rows are ticked. Callers load rows with setData or setSearchResult. Each bind draws the avatar,
 * name, status label and tick state. A row click toggles the friend's membership in the selected
 * list, capped at nine, and reports the change to the OnSelectedListener. Reloads leave the
 * selected list untouched, so a row in the new list that equals a ticked item shows ticked again.
 */
package com.taptap.sdk.relation.internal.ui.portrait.invitelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.taptap.sdk.kit.internal.extensions.gone
import com.taptap.sdk.kit.internal.extensions.showToast
import com.taptap.sdk.kit.internal.extensions.visible
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.extensions.getName
import com.taptap.sdk.relation.internal.model.FriendsListItem

internal class PortraitInviteListAdapter : RecyclerView.Adapter<PortraitInviteVH>() {

    private val inviteFriendList = mutableListOf<FriendsListItem>()
    private val selectedFriendList = mutableListOf<FriendsListItem>()
    /**
     * Empty means no search is active. Both binding and clicks read this, so it is set before
     * notifyDataSetChanged.
     */
    private var searchKeyword: String = ""

    private var selectedListener: OnSelectedListener? = null

    override fun getItemCount(): Int = inviteFriendList.size

    fun setData(list: List<FriendsListItem>) {
        searchKeyword = ""
        inviteFriendList.clear()
        inviteFriendList.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnSelectedChangeListener(listener: OnSelectedListener) {
        selectedListener = listener
    }

    fun getSelectedList(): List<FriendsListItem> {
        // Returns the live list itself, so the caller sees later ticks and unticks.
        return selectedFriendList
    }

    fun setSearchResult(list: List<FriendsListItem>, keyword: String) {
        searchKeyword = keyword
        inviteFriendList.clear()
        inviteFriendList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Unticks without calling the listener, then rebinds every row so the tick image updates.
     */
    fun unselectFriend(friend: FriendsListItem) {
        selectedFriendList.remove(friend)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): PortraitInviteVH {
        return PortraitInviteVH(LayoutInflater.from(container.context).inflate(R.layout.item_portrait_invite_list, container, false))
    }

    override fun onBindViewHolder(holder: PortraitInviteVH, position: Int) {
        val friend = inviteFriendList[position]

        Glide.with(holder.itemView.context).load(friend.user.avatar).circleCrop()
            .into(holder.avatar)

        // With a keyword, the field that matched it, ignoring case, is shown first. For example,
        // keyword "ab" and alias "Xab" shows the alias. With no match or no keyword, getName()
        // decides.
        holder.name.text = if(searchKeyword.isNotEmpty() && friend.user.alias?.contains(searchKeyword, true) == true){
            friend.user.alias
        }else if(searchKeyword.isNotEmpty() && friend.user.name?.contains(searchKeyword, true) == true){
            friend.user.name
        }else{
            friend.getName()
        }

        holder.inviteSelect.setSelected(selectedFriendList.contains(friend))
        holder.inviteSelect.invalidate()

        // Type 1 shows the gaming icon, type 2 the online icon, and any other value hides the
        // whole label.
        when (friend.activityStatus.label.type) {
            1 -> {
                holder.gameStatusContainer.visible()
                holder.gameStatusText.text = friend.activityStatus.label.text
                holder.gamingIcon.visible()
                holder.onlineIcon.gone()
            }
            2 -> {
                holder.gameStatusContainer.visible()
                holder.gameStatusText.text = friend.activityStatus.label.text
                holder.gamingIcon.gone()
                holder.onlineIcon.visible()
            }
            else -> {
                holder.gameStatusContainer.gone()
            }
        }

        holder.itemView.setOnClickListener {
            // The cap only blocks adding: with nine ticked, a ticked row can still be unticked.
            if (selectedFriendList.size >= 9 && !holder.inviteSelect.isSelected) {
                showToast("最多选择9位好友")
                return@setOnClickListener
            }
            holder.inviteSelect.setSelected(!holder.inviteSelect.isSelected)
            holder.inviteSelect.invalidate()
            if (holder.inviteSelect.isSelected) {
                selectedFriendList.add(friend)
                // selectedFirst is true when this tick took the list from zero to one.
                selectedListener?.onSelected(friend, selectedFirst = selectedFriendList.size == 1, searching = searchKeyword.isNotEmpty())
            } else {
                selectedFriendList.remove(friend)
                // The second argument is true when this untick emptied the list.
                selectedListener?.onUnselected(friend, selectedFriendList.isEmpty(), searchKeyword.isNotEmpty())
            }
        }
    }
}
