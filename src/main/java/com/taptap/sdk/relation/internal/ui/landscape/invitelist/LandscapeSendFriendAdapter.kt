/*
 * Shows the avatars of friends queued to be sent, in the order they were added. The owner changes
 * the list through addData and removeData, and clicking an avatar removes it locally and reports
 * the removal through onUnselected. addData does no duplicate check, so adding the same friend
 * twice shows it twice.
 */
package com.taptap.sdk.relation.internal.ui.landscape.invitelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.model.FriendsListItem

internal class LandscapeSendFriendAdapter :
    RecyclerView.Adapter<LandscapeSendFriendVH>() {
    private val sendList = arrayListOf<FriendsListItem>()
    private var unselectedListener: OnSelectedListener? = null

    fun addData(friend: FriendsListItem) {
        sendList.add(friend)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = sendList.size

    override fun onBindViewHolder(holder: LandscapeSendFriendVH, position: Int) {
        val friend: FriendsListItem = sendList[position]
        val drawableTypeRequest = Glide.with(holder.itemView.context)
            .load(friend.user.avatar)
            .circleCrop()
        drawableTypeRequest.into(holder.avatar)
        holder.itemView.setOnClickListener {
            sendList.remove(friend)
            // isSearching keeps its default of false here. isSelectedEmpty is read after the
            // removal, so removing the last avatar reports true.
            unselectedListener?.onUnselected(friend, sendList.isEmpty())
            // The position is taken from the holder at click time rather than at bind time,
            // because the bind-time position can be stale after earlier removals.
            notifyItemRemoved(holder.bindingAdapterPosition)
        }
    }

    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): LandscapeSendFriendVH =
        LandscapeSendFriendVH(
            LayoutInflater.from(container.context)
                .inflate(
                    R.layout.item_landscape_send_list,
                    container,
                    false
                )
        )

    fun removeData(friend: FriendsListItem) {
        sendList.remove(friend)
        notifyDataSetChanged()
    }

    fun setSelectedListener(listener: OnSelectedListener) {
        unselectedListener = listener
    }
}
