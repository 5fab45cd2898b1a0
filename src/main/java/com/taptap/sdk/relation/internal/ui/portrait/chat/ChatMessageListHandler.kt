/*
 * Hands a loaded message list to the adapter's setMessageList, with the flag true only when
 * prevPage is non-empty, as the history collector does for appended pages.
 */
package com.taptap.sdk.relation.internal.ui.portrait.chat

import com.taptap.sdk.relation.internal.model.ChatMessageList

// Handle chat message list
// 处理聊天消息列表
internal suspend fun PortraitChatFragment.handleChatMessageList(chatMessageList: ChatMessageList) {
    messageAdapter.setMessageList(
        chatMessageList.list,
        chatMessageList.prevPage.isNotEmpty()
    )
}
