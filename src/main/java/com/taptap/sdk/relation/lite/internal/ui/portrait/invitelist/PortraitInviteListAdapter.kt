/*
 * Backs the portrait invite list: it binds each friend's avatar, display name, check mark and
 * activity status, and tracks up to nine selected friends. Tapping a row toggles selection,
 * updates selectedFriendList and notifies the listener set by setOnSelectedChangeListener, passing
 * whether a search is active. setData and setSearchResult replace the rows, addData appends, and
 * unselectFriend drops one selection from outside. The selection list survives all of these, so
 * picks made during a search stay selected once the full list returns.
 */
package com.taptap.sdk.relation.lite.internal.ui.portrait.invitelist

import android.view.LayoutInflater
import android.view.ViewGroup

import com.squareup.picasso.Picasso
import androidx.recyclerview.widget.RecyclerView
import com.taptap.sdk.kit.internal.extensions.gone
import com.taptap.sdk.kit.internal.extensions.setDebounceClickListener
import com.taptap.sdk.kit.internal.extensions.showToast
import com.taptap.sdk.kit.internal.extensions.visible
import com.taptap.sdk.relation.lite.R
import com.taptap.sdk.relation.lite.internal.extensions.name
import com.taptap.sdk.relation.lite.internal.model.FriendsListItem
import com.taptap.sdk.relation.lite.internal.ui.widgets.CircleTransform

internal class PortraitInviteListAdapter : RecyclerView.Adapter<PortraitInviteVH>() {
    private val inviteFriendList = arrayListOf<FriendsListItem>()
    /**
     * Selected friends in tap order; none of the data setters clear it.
     */
    private val selectedFriendList = arrayListOf<FriendsListItem>()

    private var selectedListener: OnSelectedListener? = null
    /**
     * Non-empty only after setSearchResult; it drives both name matching and the isSearching flag
     * sent to the listener.
     */
    private var searchKeyword = ""

    /**
     * Exposes the backing list itself, so it reflects later taps without being fetched again.
     */
    val selectedList: List<FriendsListItem>
        get() = selectedFriendList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PortraitInviteVH {
        return PortraitInviteVH(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.relation_lite_item_portrait_invite_list, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return inviteFriendList.size
    }

    override fun onBindViewHolder(holder: PortraitInviteVH, position: Int) {
        val friend = inviteFriendList[position]
        Picasso.with(holder.itemView.context)
            .load(friend.user.avatar)
            .transform(CircleTransform())
            .into(holder.avatar)
        // While searching, shows whichever field matched, case-insensitively. With keyword "ab",
        // alias "Abby" is shown; if only name "abc" matches, the name is shown; otherwise
        // name is used.
        holder.name.text =
            if (searchKeyword.isNotEmpty() && friend.user.alias.contains(searchKeyword, true)) {
                friend.user.alias
            } else if (searchKeyword.isNotEmpty() && friend.user.name.contains(searchKeyword, true)) {
                friend.user.name
            } else {
                friend.name
            }

        // The check mark is re-read from selectedFriendList because a recycled holder may still
        // carry another row's state.
        holder.inviteSelect.isSelected = selectedFriendList.contains(friend)
        holder.inviteSelect.invalidate()

        // Type 1 shows the gaming icon and type 2 the online icon, both with the label text; any
        // other type hides the whole status row.
        when (friend.activityStatus.label.type) {
            1 -> {
                // 游戏状态
                holder.gameStatusContainer.visible()
                holder.gameStatusText.text = friend.activityStatus.label.text
                holder.gamingIcon.visible()
                holder.onlineIcon.gone()
            }
            2 -> {
                // 游戏状态
                holder.gameStatusContainer.visible()
                holder.gameStatusText.text = friend.activityStatus.label.text
                holder.gamingIcon.gone()
                holder.onlineIcon.visible()
            }
            else -> {
                holder.gameStatusContainer.gone()
            }
        }

        holder.itemView.setDebounceClickListener {
            // Caps selection at nine: with 9 already picked, tapping an unselected row only shows
            // a toast, while tapping a selected row still deselects it.
            if (selectedFriendList.size >= 9 && !holder.inviteSelect.isSelected) {
                showToast("最多选择9位好友")
                return@setDebounceClickListener
            }
            holder.inviteSelect.isSelected = !holder.inviteSelect.isSelected
            holder.inviteSelect.invalidate()
            if (holder.inviteSelect.isSelected) {
                selectedFriendList.add(friend)
                selectedListener?.onSelected(friend, false, searchKeyword.isNotEmpty())
            } else {
                selectedFriendList.remove(friend)
                // noFriendSelectedAfterAction is true when this removal emptied the selection.
                selectedListener?.onUnselected(
                    friend,
                    selectedFriendList.isEmpty(),
                    searchKeyword.isNotEmpty()
                )
            }
        }
    }

    fun setData(list: List<FriendsListItem>) {
        // Clearing the keyword makes rows fall back to name.
        searchKeyword = ""
        inviteFriendList.clear()
        inviteFriendList.addAll(list)
        notifyDataSetChanged()
    }

    fun setSearchResult(list: List<FriendsListItem>, keyword: String) {
        searchKeyword = keyword
        inviteFriendList.clear()
        inviteFriendList.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnSelectedChangeListener(listener: OnSelectedListener) {
        selectedListener = listener
    }

    fun addData(list: List<FriendsListItem>) {
        val start = itemCount
        inviteFriendList.addAll(list)
        // start is the count before appending, e.g. 20 rows plus 10 new gives an insert of 10 at
        // position 20; the search keyword is left unchanged.
        notifyItemRangeInserted(start, list.size)
    }

    fun unselectFriend(friend: FriendsListItem) {
        // Refreshes every row because the friend's position is not tracked, and each bind re-reads
        // selectedFriendList.
        selectedFriendList.remove(friend)
        notifyDataSetChanged()
    }
}
