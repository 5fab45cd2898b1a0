/*
 * Shows friend-apply entries as rows with avatar, name, source and a follow button whose text,
 * background and color come from each item's following flag. A button click logs a tracking event
 * and passes the item to the FriendsFollowActionCallback, which must be set through
 * setFollowActionCallback, or the click only logs. Follow results come back through onUserFollowed
 * and onUserUnfollowed, which change the matching item in dataSet and notify only its row.
 * Exposure of each row is logged through the trackItemExposure override.
 */
package com.taptap.sdk.relation.internal.ui.portrait.applylist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.taptap.sdk.kit.internal.extensions.setDebounceClickListener
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.FriendsFollowActionCallback
import com.taptap.sdk.relation.internal.base.BaseAdapter
import com.taptap.sdk.relation.internal.model.FriendsApplyListItem
import com.taptap.sdk.relation.internal.model.FriendsFollowItem
import com.taptap.sdk.relation.internal.track.FriendsApplyFollowBtnClickEvent
import com.taptap.sdk.relation.internal.track.FriendsApplyFollowBtnExposeEvent

internal open class PortraitApplyListAdapter(
    fragment: Fragment
) : BaseAdapter<FriendsApplyListItem, PortraitApplyListVH>(fragment) {

    private var followActionCallback: FriendsFollowActionCallback? = null

    /**
     * objectType reflects the state before the click is handled, so clicking an unfollowed item
     * logs "follow_btn".
     */
    private fun friendsApplyFollowBtnClickEvent(item: FriendsApplyListItem) {
        FriendsApplyFollowBtnClickEvent.Builder()
            .action("click")
            .page("friend_list")
            .objectType(if (!item.following) "follow_btn" else "not_follow_btn")
            .putExtras("follow_sdk_user_id", item.info.sdkUserId)
            .build().submit()
    }

    private fun friendsApplyFollowBtnExposeEvent(item: FriendsApplyListItem) {
        FriendsApplyFollowBtnExposeEvent.Builder()
            .action("view")
            .page("friend_list")
            .objectType(if (!item.following) "follow_btn" else "not_follow_btn")
            .putExtras("follow_sdk_user_id", item.info.sdkUserId)
            .build().submit()
    }

    /**
     * Only the new range is notified, so existing rows are not rebound; with 10 items and 5 added,
     * positions 10 to 14 are inserted.
     */
    fun addData(list: List<FriendsApplyListItem>) {
        val start = dataSet.size
        dataSet.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    /**
     * Matches on sdkUserId, updates only the first match, and the return leaves the whole function
     * from inside the inline forEachIndexed; an unknown user changes nothing.
     */
    fun onUserFollowed(user: FriendsFollowItem) {
        dataSet.forEachIndexed { index, item ->
            if (item.info.sdkUserId == user.sdkUserId) {
                item.following = user.following
                notifyItemChanged(index, Unit)
                return
            }
        }
    }

    /**
     * Copies user.following instead of forcing false, so the row shows whatever state the caller
     * reports.
     */
    fun onUserUnfollowed(user: FriendsFollowItem) {
        dataSet.forEachIndexed { index, item ->
            if (item.info.sdkUserId == user.sdkUserId) {
                item.following = user.following
                notifyItemChanged(index, Unit)
                return
            }
        }
    }

    fun setFollowActionCallback(callback: FriendsFollowActionCallback) {
        followActionCallback = callback
    }

    override fun onBindViewHolder(
        holder: PortraitApplyListVH,
        position: Int
    ) {
        val item = dataSet[position]
        Glide.with(holder.itemView.context).load(item.info.avatar).circleCrop()
            .into(holder.avatar)
        holder.name.text = item.info.name
        holder.from.text = item.info.followSource
        // Each branch sets text, background and color, so a recycled holder keeps no styling from
        // its previous item.
        if (item.following) {
            holder.followText.text = "互关"
            holder.followText.setBackgroundResource(R.drawable.bg_follow_button_followed)
            holder.followText.setTextColor(holder.itemView.resources.getColor(com.taptap.sdk.common.R.color.tap_sdk_common_gray_07))
        } else {
            holder.followText.text = "回关"
            holder.followText.setTextColor(
                holder.itemView.resources.getColor(
                    com.taptap.sdk.common.R.color.tap_sdk_extension_buttonlabel_white
                )
            )
            holder.followText.setBackgroundResource(R.drawable.bg_follow_button_unfollowed)
        }
        // The listener is replaced on every bind and reads item.following when clicked, so after
        // onUserFollowed changes the item, the next click calls unfollow instead of follow.
        holder.followText.setDebounceClickListener { _: View ->
            friendsApplyFollowBtnClickEvent(item)
            if (item.following) {
                followActionCallback?.onUnfollowUser(item)
            } else {
                followActionCallback?.onFollowUser(item)
            }
        }
    }

    override fun onCreateViewHolder(
        container: ViewGroup,
        viewType: Int
    ): PortraitApplyListVH {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val inflate = LayoutInflater.from(container.context)
            .inflate(R.layout.item_portrait_apply_list, container, false)
        return PortraitApplyListVH(inflate)
    }

    /**
     * Logs with the item's current following flag, so the exposed button type matches what the row
     * shows.
     */
    override fun trackItemExposure(position: Int, item: FriendsApplyListItem) {
        friendsApplyFollowBtnExposeEvent(item)
    }

}
