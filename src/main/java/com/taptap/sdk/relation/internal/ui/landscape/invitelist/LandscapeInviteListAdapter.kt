/*
 * Drives the landscape friend-invite list, showing either the current friends or search results.
 * Each row has an avatar, a display name, a status label and a check mark, and the adapter keeps a
 * selection of at most 9 friends. setData and setSearchData replace the visible rows but leave the
 * selection untouched, so picks survive a search or a reload. Row clicks toggle a pick and report
 * it through OnSelectedListener, while unselectFriend lets the owner clear a pick from outside and
 * refresh that row. Selection membership uses contains and remove, so it depends on
 * FriendsListItem equality.
 */
package com.taptap.sdk.relation.internal.ui.landscape.invitelist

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

internal class LandscapeInviteListAdapter :
    RecyclerView.Adapter<LandscapeInviteVH>() {
    /**
     * Rows currently shown; setData and setSearchData replace the whole list.
     */
    private val inviteFriendList = arrayListOf<FriendsListItem>()
    /**
     * Empty means not searching. A non-empty value picks which name field is shown and sets the
     * isSearching flag passed to the listener.
     */
    private var searchKeyword = ""
    /**
     * Selected friends in click order; neither setData nor setSearchData clears this list.
     */
    private val selectedFriendList = arrayListOf<FriendsListItem>()

    /**
     * Read-only view of the same backing list, not a copy, so it reflects later selection changes.
     */
    val selectedList: List<FriendsListItem>
        get() = selectedFriendList

    private var selectedListener: OnSelectedListener? = null

    fun setData(list: List<FriendsListItem>) {
        // Clearing the keyword makes rows show getName() again and makes the listener receive
        // isSearching as false.
        searchKeyword = ""
        inviteFriendList.clear()
        inviteFriendList.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnSelectedChangeListener(listener: OnSelectedListener) {
        selectedListener = listener
    }

    fun setSearchData(list: List<FriendsListItem>, keyword: String) {
        searchKeyword = keyword
        inviteFriendList.clear()
        inviteFriendList.addAll(list)
        notifyDataSetChanged()
    }

    fun unselectFriend(friend: FriendsListItem) {
        selectedFriendList.remove(friend)
        // The Unit payload asks for a partial rebind. This adapter has no payload override, so the
        // full bind runs and recomputes the check mark from selectedFriendList.
        notifyItemChanged(inviteFriendList.indexOf(friend), Unit)
    }

    override fun getItemCount(): Int {
        return inviteFriendList.size
    }

    override fun onBindViewHolder(holder: LandscapeInviteVH, position: Int) {
        val friend: FriendsListItem = inviteFriendList[position]
        val drawableTypeRequest = Glide.with(holder.itemView.context)
            .load(friend.user.avatar)
            .circleCrop()
        drawableTypeRequest
            .into(holder.avatar)

        // While searching, a case-insensitive substring match on alias or name shows that field. Alias
        // wins if both match.
        holder.name.text =
            if (searchKeyword.isNotEmpty() && friend.user.alias.contains(
                    searchKeyword,
                    ignoreCase = true
                )
            ) {
                friend.user.alias
            } else if (searchKeyword.isNotEmpty() && friend.user.name.contains(
                    searchKeyword,
                    ignoreCase = true
                )
            ) {
                friend.user.name
            } else {
                friend.getName()
            }

        // Recomputed on every bind because holders are recycled and would otherwise keep another
        // friend's check state.
        holder.inviteSelect.isSelected = selectedFriendList.contains(friend)
        holder.inviteSelect.invalidate()

        // Type 1 shows the container with the game icon and type 2 shows it with the online icon.
        // Any other value hides the whole container and leaves both icons as they were last set.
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

        // The listener captures this bind's friend; rebinding replaces it, so a recycled holder
        // acts on its current row.
        holder.itemView.setOnClickListener {
            // At most 9 friends can be selected at once
            if (selectedFriendList.size >= 9 && !holder.inviteSelect.isSelected) {
                showToast("最多选择9位好友")
                return@setOnClickListener
            }
            // Deselecting passes the guard even at the limit: with 9 friends selected, clicking a
            // checked row still unchecks it.
            holder.inviteSelect.isSelected = !holder.inviteSelect.isSelected
            holder.inviteSelect.invalidate()
            if (holder.inviteSelect.isSelected) {
                selectedFriendList.add(friend)
                selectedListener?.onSelected(friend, isSearching = searchKeyword.isNotEmpty())
            } else {
                selectedFriendList.remove(friend)
                // isSelectedEmpty is read after the removal, so unchecking the only selected
                // friend reports true.
                selectedListener?.onUnselected(
                    friend,
                    selectedFriendList.isEmpty(),
                    searchKeyword.isNotEmpty()
                )
            }
        }
    }

    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): LandscapeInviteVH {
        return LandscapeInviteVH(
            LayoutInflater.from(container.context)
                .inflate(
                    R.layout.item_landscape_invite_list,
                    container,
                    false
                )
        )
    }
}
