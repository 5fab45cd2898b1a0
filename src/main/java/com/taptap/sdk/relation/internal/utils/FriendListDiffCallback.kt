/*
 * Tells RecyclerView's DiffUtil how two friend-list snapshots relate. Rows match by the user's
 * sdkUserId, and a matched pair counts as unchanged only when the items are equal and every listed
 * user and inbox field also matches. Both lists are held as given and read by position during the
 * diff.
 */
package com.taptap.sdk.relation.internal.utils

import androidx.recyclerview.widget.DiffUtil

import com.taptap.sdk.relation.internal.model.FriendsListItem

internal class FriendListDiffCallback(
    private val currentList: List<FriendsListItem>,
    private val newList: List<FriendsListItem>,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return currentList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Identity is the sdkUserId alone, so a friend whose name changes keeps the same row and
        // is rebound rather than removed and reinserted.
        return currentList[oldItemPosition].user.sdkUserId == newList[newItemPosition].user.sdkUserId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Any single mismatch, such as unreadCount going from 2 to 3, makes DiffUtil rebind that
        // row.
        return (currentList[oldItemPosition] == newList[newItemPosition] &&
                currentList[oldItemPosition].user.sdkUserId == newList[newItemPosition].user.sdkUserId &&
                currentList[oldItemPosition].user.name == newList[newItemPosition].user.name &&
                currentList[oldItemPosition].user.alias == newList[newItemPosition].user.alias &&
                currentList[oldItemPosition].messageInboxInfo.id == newList[newItemPosition].messageInboxInfo.id &&
                currentList[oldItemPosition].messageInboxInfo.isMute == newList[newItemPosition].messageInboxInfo.isMute &&
                currentList[oldItemPosition].messageInboxInfo.unreadCount == newList[newItemPosition].messageInboxInfo.unreadCount &&
                currentList[oldItemPosition].messageInboxInfo.summary == newList[newItemPosition].messageInboxInfo.summary &&
                currentList[oldItemPosition].hasDraft == newList[newItemPosition].hasDraft)
    }
}
