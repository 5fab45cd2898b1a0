/*
 * Reports a successful invite with a toast, then lets the adapter update the friend's row from the
 * returned result list.
 */
package com.taptap.sdk.relation.internal.ui.portrait.friendslist

import com.taptap.sdk.kit.internal.extensions.showToast
import com.taptap.sdk.relation.internal.model.FriendsListItem
import com.taptap.sdk.relation.internal.model.SendSharingMessageResult

internal fun PortraitFriendsListFragment.inviteSucceeded(
    friend: FriendsListItem,
    position: Int,
    result: SendSharingMessageResult,
) {
    showToast("邀请成功")
    // The position comes from the callback, so it refers to the row at send time.
    friendsListAdapter.onInvited(
        friend,
        position,
        result.list
    )
}
