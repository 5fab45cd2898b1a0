/*
 * Appends an incoming realtime message to the chat list only when its thread id equals the current
 * friend's sdkUserId, and ignores all other messages.
 */
package com.taptap.sdk.relation.internal.ui.portrait.chat

import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.model.RealtimeChatMessage

internal class RealtimeChatMessageHandler(private val fragment: PortraitChatFragment) : suspend (RealtimeChatMessage) -> Unit {
  override suspend fun invoke(p1: RealtimeChatMessage) {
    // 如果是当前聊吧的人就把消息显示到会话记录上
    if (p1.thread.threadId == TapRelationInternal.currentChattingFriend.user.sdkUserId) {
      fragment.messageAdapter.appendMessage(p1.message)
    }
  }
}
