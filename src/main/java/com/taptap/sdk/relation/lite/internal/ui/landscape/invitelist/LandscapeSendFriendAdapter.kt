/*
 * Shows the avatars of the friends chosen for sending. Callers change sendList through addData and
 * removeData. Tapping an avatar removes it at once and reports the removal to OnSelectedListener,
 * with a flag telling whether the list is now empty.
 */
package com.taptap.sdk.relation.lite.internal.ui.landscape.invitelist

import android.view.LayoutInflater
import android.view.ViewGroup
import com.squareup.picasso.Picasso
import androidx.recyclerview.widget.RecyclerView
import com.taptap.sdk.kit.internal.extensions.setDebounceClickListener
import com.taptap.sdk.relation.lite.R
import com.taptap.sdk.relation.lite.internal.model.FriendsListItem
import com.taptap.sdk.relation.lite.internal.ui.widgets.CircleTransform

/**
 * 横屏邀请好友界面 已选中的好友列表
 */
internal class LandscapeSendFriendAdapter: RecyclerView.Adapter<LandscapeSendFriendVH>() {
    private val sendList = ArrayList<FriendsListItem>()
    private var unselectedListener: OnSelectedListener? = null
    override fun getItemCount(): Int = sendList.size


    /**
     * There is no duplicate check, so adding the same friend twice shows it twice.
     */
    fun addData(friend: FriendsListItem) {
        sendList.add(friend)
        notifyDataSetChanged()
    }


    /**
     * Removes the first equal entry. If the friend is not present, nothing changes but the list is
     * still redrawn.
     */
    fun removeData(friend: FriendsListItem) {
        sendList.remove(friend)
        notifyDataSetChanged()
    }

    fun setSelectedListener(listener: OnSelectedListener) {
        unselectedListener = listener
    }


    override fun onCreateViewHolder(container: ViewGroup, position: Int): LandscapeSendFriendVH {
        val component = LayoutInflater.from(container.context)
            .inflate(R.layout.relation_lite_item_landscape_send_list, container, false)
        return LandscapeSendFriendVH(component)
    }

    override fun onBindViewHolder(holder: LandscapeSendFriendVH, position: Int) {
        val friend = sendList[position]
        // 绑定头像
        Picasso.with(holder.itemView.context).load(friend.user.avatar).transform(CircleTransform()).into(holder.avatar)
        holder.itemView.setDebounceClickListener {
            // Removed before the callback so noFriendSelectedAfterAction reflects the list after removal.
            sendList.remove(friend)
            unselectedListener?.onUnselected(friend = friend, noFriendSelectedAfterAction = sendList.isEmpty())
            // The position is read from the holder at click time, not from the bind-time position,
            // because earlier removals can shift rows.
            notifyItemRemoved(holder.bindingAdapterPosition)
        }
    }
}
