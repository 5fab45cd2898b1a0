package com.taptap.sdk.relation.internal.ui.portrait.chat

import com.taptap.sdk.relation.internal.TapRelationInternal

internal class ChatFriendNameObserver(private val fragment: PortraitChatFragment) :
  (Pair<String, String>) -> Unit {
  /**
   * pair.first is compared as a user id and pair.second shown as a name, so the pair order must
   * stay (id, name).
   */
  override fun invoke(pair: Pair<String, String>) {
    // Only update the title for the friend currently shown; fall back to the user name when empty.
    if (pair.first == TapRelationInternal.currentChattingFriend.user.sdkUserId) {
      fragment.binding.top.portraitChatFriendName.text =
        pair.second.ifEmpty { TapRelationInternal.currentChattingFriend.user.name }
    }
  }
}
