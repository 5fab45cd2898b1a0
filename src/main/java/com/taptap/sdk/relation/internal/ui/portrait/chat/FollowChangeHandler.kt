/*
 * Reacts to a follow-state change. Only an unfollow does anything: it shows a toast and pops the
 * back stack to leave the chat.
 */
package com.taptap.sdk.relation.internal.ui.portrait.chat

import com.taptap.sdk.kit.internal.extensions.showToast
import com.taptap.sdk.relation.internal.model.FriendsFollowItem

// 处理关注状态变化，并据此更新UI
internal suspend fun PortraitChatFragment.handleFollowChange(friendFollow: FriendsFollowItem) {
    if (!friendFollow.following) {
        showToast("取消关注成功")
        activity?.supportFragmentManager?.popBackStack()
    }
}
