/*
 * Shows the avatars of friends chosen to receive the invite, in the order they were added. addData
 * and removeData change the list from outside. Tapping an avatar removes it here and reports the
 * removal through the listener's onUnselected.
 */
package com.taptap.sdk.relation.internal.ui.portrait.invitelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.model.FriendsListItem

internal class PortraitSendFriendAdapter : RecyclerView.Adapter<PortraitSendFriendVH>() {

    private val sendList = mutableListOf<FriendsListItem>()
    private var unselectedListener: OnSelectedListener? = null

    override fun getItemCount(): Int = sendList.size

    fun addData(friend: FriendsListItem) {
        sendList.add(friend)
        notifyDataSetChanged()
    }

    fun setSelectedListener(listener: OnSelectedListener) {
        unselectedListener = listener
    }

    /**
     * Removes the first equal item, if there is one, and rebinds every row.
     */
    fun removeData(friend: FriendsListItem) {
        sendList.remove(friend)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): PortraitSendFriendVH {
        return PortraitSendFriendVH(LayoutInflater.from(container.context).inflate(R.layout.item_portrait_send_list, container, false))
    }

    override fun onBindViewHolder(holder: PortraitSendFriendVH, position: Int) {
        val friend = sendList[position]
        Glide.with(holder.itemView.context).load(friend.user.avatar).circleCrop()
            .into(holder.avatar)
        holder.itemView.setOnClickListener {
            sendList.remove(friend)
            // Reports after removing, so unselectedAll is true when the last avatar was tapped.
            // searching is always false here.
            unselectedListener?.onUnselected(friend, sendList.isEmpty(), false)
            notifyDataSetChanged()
        }
    }
}
