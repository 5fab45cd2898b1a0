/*
 * Handles a new MessageItem by appending it to the adapter, emptying the input box and the stored
 * draft for the current friend, and then closing any open input panel. An open emoji or
 * more-actions panel is hidden directly, and every other panel state goes through
 * resetActionContainer.
 */
package com.taptap.sdk.relation.internal.ui.portrait.chat

import com.taptap.sdk.kit.internal.extensions.gone
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.datastore.MessengerDataStore
import com.taptap.sdk.relation.internal.model.MessageItem
import com.taptap.sdk.relation.internal.ui.portrait.chat.PortraitChatFragment.PanelType

internal class MessageItemObserver(private val fragment: PortraitChatFragment) :
  (MessageItem) -> Unit {
  override fun invoke(item: MessageItem) {
    fragment.messageAdapter.appendMessage(item)
    fragment.binding.bottom.portraitChatInputEdit.text.clear()
    // The draft is keyed by the current friend's sdkUserId, and storing an empty string clears it.
    MessengerDataStore.setDraft(TapRelationInternal.currentChattingFriend.user.sdkUserId, "")

    when (fragment.currentPanelType) {
      PanelType.EMOJI, PanelType.MORE_ACTIONS -> {
        // Both child fragments are hidden whichever one was showing, and commitAllowingStateLoss
        // lets this run even after the fragment's state was saved.
        fragment.childFragmentManager.beginTransaction()
          .hide(fragment.emojiFragment)
          .hide(fragment.moreActionFragment)
          .commitAllowingStateLoss()
        fragment.binding.bottom.portraitChatEmojiIcon.setImageResource(R.drawable.inout_emoji_icon)
        fragment.currentPanelType = PanelType.NONE
        fragment.adjustInputActionContainerHeight(highlight = false)
        // The quick message list is hidden here and is not restored.
        fragment.binding.bottom.portraitChatQuickMessageRv.gone()
      }
      else -> fragment.resetActionContainer()
    }
  }
}
