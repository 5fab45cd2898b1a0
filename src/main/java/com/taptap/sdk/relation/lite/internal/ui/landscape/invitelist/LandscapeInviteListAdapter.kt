/*
 * Backs the landscape friend-picker list. The shown rows live in inviteFriendList, which setData,
 * setSearchData or addData fill. The chosen friends live in selectedFriendList, which row taps and
 * unselectFriend change. Each tap tells OnSelectedListener about the change and whether a search
 * is active. searchKeyword decides which name a row shows.
 */
package com.taptap.sdk.relation.lite.internal.ui.landscape.invitelist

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

/**
 * 横屏选择好友界面 adapter
 */
internal class LandscapeInviteListAdapter: RecyclerView.Adapter<LandscapeInviteVH>() {
    /**
     * Rows currently shown: the full list, or the search results after setSearchData.
     */
    private val inviteFriendList = ArrayList<FriendsListItem>()
    /**
     * Selection is stored here and not in the rows, so it survives a switch between full and
     * search results.
     */
    private val selectedFriendList = ArrayList<FriendsListItem>()
    private var selectedListener: OnSelectedListener? = null
    private var searchKeyword: String = ""

    override fun getItemCount(): Int = inviteFriendList.size

    /**
     * Returns the live backing list and not a copy, so callers see later changes.
     */
    internal fun getSelectedList(): List<FriendsListItem> = selectedFriendList


    /**
     * Clearing the keyword makes rows fall back to name.
     */
    fun setData(dataList: List<FriendsListItem>) {
        searchKeyword = ""
        inviteFriendList.clear()
        inviteFriendList.addAll(dataList)
        notifyDataSetChanged()
    }

    /**
     * A non-empty keyword lets onBindViewHolder show the alias or user name that matched.
     */
    fun setSearchData(dataList: List<FriendsListItem>, keyword: String) {
        searchKeyword = keyword
        inviteFriendList.clear()
        inviteFriendList.addAll(dataList)
        notifyDataSetChanged()
    }

    fun addData(dataList: List<FriendsListItem>) {
        inviteFriendList.addAll(dataList)
        // itemCount already counts the new items. With 10 rows and 5 added, the range starts at 15
        // - 5 = 10 and covers 5 items.
        notifyItemRangeInserted(itemCount - dataList.size, dataList.size)
    }

    fun setOnSelectedChangeListener(listener: OnSelectedListener) {
        selectedListener = listener
    }

    fun unselectFriend(friend: FriendsListItem) {
        selectedFriendList.remove(friend)
        // Only the two-argument onBindViewHolder is overridden, so the Unit payload still leads to
        // a full rebind of that row.
        notifyItemChanged(inviteFriendList.indexOf(friend), Unit)
    }

    override fun onCreateViewHolder(container: ViewGroup, position: Int): LandscapeInviteVH {
        val component = LayoutInflater.from(container.context)
            .inflate(R.layout.relation_lite_item_landscape_invite_list, container, false)
        return LandscapeInviteVH(component)
    }

    override fun onBindViewHolder(holder: LandscapeInviteVH, position: Int) {
        val friend = inviteFriendList[position]
        // 绑定头像
        Picasso.with(holder.itemView.context).load(friend.user.avatar).transform(CircleTransform()).into(holder.avatar)
        // 绑定名字
        holder.name.text = if (searchKeyword.isNotEmpty() && friend.user.alias.contains(searchKeyword, true)) {
            friend.user.alias
        } else if (searchKeyword.isNotEmpty() && friend.user.name.contains(searchKeyword, true)) {
            friend.user.name
        } else {
            friend.name
        }
        // The check state is taken from selectedFriendList on every bind, so a recycled holder
        // never keeps another row's checkmark.
        holder.inviteSelect.isSelected = selectedFriendList.contains(friend)
        holder.inviteSelect.invalidate()
        // 绑定状态
        when(friend.activityStatus.label.type) {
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
        holder.itemView.setDebounceClickListener {
            // The limit is 9. With 9 chosen, tapping an unchosen row only shows the toast, but
            // deselecting still works.
            if (selectedFriendList.size >= 9 && !holder.inviteSelect.isSelected) {
                showToast("最多选择9位好友")
                return@setDebounceClickListener
            }
            // The view state is flipped first and then decides whether to add or remove the
            // friend, which keeps the list and the checkmark in step.
            holder.inviteSelect.isSelected = !holder.inviteSelect.isSelected
            holder.inviteSelect.invalidate()
            if (holder.inviteSelect.isSelected) {
                selectedFriendList.add(friend)
                selectedListener?.onSelected(friend, isSearching = searchKeyword.isNotEmpty())
            } else {
                selectedFriendList.remove(friend)
                selectedListener?.onUnselected(friend, selectedFriendList.isEmpty(), searchKeyword.isNotEmpty())
            }
        }
    }
}
