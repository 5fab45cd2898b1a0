/*
 * Collects pages of older chat history from a flow, appending each to the fragment's adapter and
 * flagging whether prevPage is non-empty.
 */
package com.taptap.sdk.relation.internal.ui.portrait.chat

import com.taptap.sdk.relation.internal.model.ChatMessageList
import kotlinx.coroutines.flow.FlowCollector

internal class HistoryMessageCollector(private val fragment: PortraitChatFragment) :
  FlowCollector<ChatMessageList> {
  override suspend fun emit(value: ChatMessageList) {
    fragment.messageAdapter.appendHistoryMessageList(value.list, value.prevPage.isNotEmpty())
  }
}
