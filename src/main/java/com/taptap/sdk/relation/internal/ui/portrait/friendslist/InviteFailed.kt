/*
 * Rolls back a failed invite: the adapter receives the error message, the current search keyword,
 * a one-element id list and the send id, then the control is reactivated.
 */
package com.taptap.sdk.relation.internal.ui.portrait.friendslist

import android.view.ViewGroup
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.extensions.showToast
import com.taptap.sdk.relation.internal.model.FriendsListItem

internal fun PortraitFriendsListFragment.inviteFailed(
    exception: TapTapException,
    friend: FriendsListItem,
    sendId: String,
    inviteContainer: ViewGroup
) {
    friendsListAdapter.onInviteFail(
        exception.message,
        searchKeyword,
        listOf(
            friend.user.sdkUserId
        ),
        sendId
    )
    // Both enabled and clickable are restored, so the invite control accepts taps again.
    inviteContainer.isEnabled = true
    inviteContainer.isClickable = true
    showToast("邀请失败，请稍后重试")
}
