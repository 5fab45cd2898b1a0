/*
 * Shows the friends chosen for sending as a row of avatars; tapping one removes it and reports the
 * removal through onUnselected, flagging when the list becomes empty. Entries come in through
 * addData and leave through removeData or a tap, each followed by a full refresh.
 */
package com.taptap.sdk.relation.lite.internal.ui.portrait.invitelist

import android.view.LayoutInflater
import android.view.ViewGroup

import com.squareup.picasso.Picasso
import androidx.recyclerview.widget.RecyclerView
import com.taptap.sdk.kit.internal.extensions.setDebounceClickListener
import com.taptap.sdk.relation.lite.R
import com.taptap.sdk.relation.lite.internal.model.FriendsListItem
import com.taptap.sdk.relation.lite.internal.ui.widgets.CircleTransform

internal class PortraitSendFriendAdapter : RecyclerView.Adapter<PortraitSendFriendVH>() {
    private val sendList = arrayListOf<FriendsListItem>()

    private var unselectedListener: OnSelectedListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PortraitSendFriendVH {
        return PortraitSendFriendVH(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.relation_lite_item_portrait_send_list, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return sendList.size
    }

    override fun onBindViewHolder(holder: PortraitSendFriendVH, position: Int) {
        val friend = sendList[position]
        Picasso
            .with(holder.itemView.context)
            .load(friend.user.avatar)
            .transform(CircleTransform())
            .into(holder.avatar)

        holder.itemView.setDebounceClickListener {
            sendList.remove(friend)
            // isSearching stays at its false default here.
            unselectedListener?.onUnselected(friend, sendList.isEmpty())
            notifyDataSetChanged()
        }
    }

    fun setSelectedListener(listener: OnSelectedListener) {
        unselectedListener = listener
    }

    fun addData(friend: FriendsListItem) {
        // Appends at the end, so avatars appear in the order friends were added.
        sendList.add(friend)
        notifyDataSetChanged()
    }

    fun removeData(friend: FriendsListItem) {
        // remove drops only the first equal entry; a friend not in the list leaves it unchanged
        // but still triggers a refresh.
        sendList.remove(friend)
        notifyDataSetChanged()
    }
}
