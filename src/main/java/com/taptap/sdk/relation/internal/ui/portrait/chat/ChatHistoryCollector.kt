/*
 * Acts as a flow collector: each emitted history page has its messages appended to the fragment's
 * message adapter.
 */
package com.taptap.sdk.relation.internal.ui.portrait.chat

import com.taptap.sdk.relation.internal.model.ChatMessageList

import kotlinx.coroutines.flow.FlowCollector

// 将聊天历史集合到消息适配器中的内部类
internal class ChatHistoryCollector(private val fragment: PortraitChatFragment) : FlowCollector<ChatMessageList> {
    override suspend fun emit(value: ChatMessageList) {
        // Only whether prevPage is empty reaches the adapter, not its value.
        fragment.messageAdapter.appendHistoryMessageList(value.list, value.prevPage.isNotEmpty())
    }
}
