/*
 * Reacts to a follow change, but only when it is an unfollow: it shows a toast and, if that user
 * is the friend currently selected in the list, clears the list's selection.
 */
package com.taptap.sdk.relation.internal.ui.landscape

import com.taptap.sdk.kit.internal.extensions.showToast
import com.taptap.sdk.relation.internal.model.FriendsFollowItem

internal fun LandscapeMessengerFragment.handleFollowChanged(it: FriendsFollowItem) {
    if (!it.following) {
        showToast("取消关注成功")
        val followId = it.sdkUserId
        val selectId = binding.landscapeFriendsListView.selectedFriend?.user?.sdkUserId
        if (followId == selectId) {
            binding.landscapeFriendsListView.resetSelect()
        }
    }
}
