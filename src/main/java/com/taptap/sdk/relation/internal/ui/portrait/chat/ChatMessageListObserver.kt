/*
 * Pushes a loaded ChatMessageList into the fragment's message adapter through setMessageList.
 */
package com.taptap.sdk.relation.internal.ui.portrait.chat

import com.taptap.sdk.relation.internal.model.ChatMessageList

internal class ChatMessageListObserver(private val fragment: PortraitChatFragment) :
  (ChatMessageList) -> Unit {
  override fun invoke(list: ChatMessageList) {
    // The flag is true exactly when prevPage is non-empty.
    fragment.messageAdapter.setMessageList(list.list, list.prevPage.isNotEmpty())
  }
}
