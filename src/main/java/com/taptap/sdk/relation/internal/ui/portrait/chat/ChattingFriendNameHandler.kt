/*
 * Refreshes the chat title when a name update targets the friend currently being chatted with.
 */
package com.taptap.sdk.relation.internal.ui.portrait.chat

import com.taptap.sdk.relation.internal.TapRelationInternal

// 处理与当前聊天好友相匹配的聊天好友名称更新
internal suspend fun PortraitChatFragment.handleChattingFriendName(chattingFriendName: Pair<String, String>) {
    if (chattingFriendName.first == TapRelationInternal.currentChattingFriend.user.sdkUserId) {
        // The pair's second item is the new name; an empty one falls back to the stored user name.
        binding.top.portraitChatFriendName.text =
            chattingFriendName.second.ifEmpty { TapRelationInternal.currentChattingFriend.user.name }
    }
}
