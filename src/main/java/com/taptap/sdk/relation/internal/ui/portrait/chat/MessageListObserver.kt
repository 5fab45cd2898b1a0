/*
 * Appends a batch of MessageItem to the adapter and closes any open input panel in the same way as
 * the single-message observer, but leaves the input box and the draft untouched.
 */
package com.taptap.sdk.relation.internal.ui.portrait.chat

import android.util.Log
import com.taptap.sdk.kit.internal.extensions.gone
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.model.MessageItem
import com.taptap.sdk.relation.internal.ui.portrait.chat.PortraitChatFragment.PanelType

internal class MessageListObserver(private val fragment: PortraitChatFragment) :
  (List<MessageItem>) -> Unit {
  override fun invoke(list: List<MessageItem>) {
    fragment.messageAdapter.appendMessageList(list)
    // EMOJI and MORE_ACTIONS are handled inline, and every other panel type falls through to
    // resetActionContainer.
    when (fragment.currentPanelType) {
      PanelType.EMOJI, PanelType.MORE_ACTIONS -> {
        fragment.childFragmentManager.beginTransaction()
          .hide(fragment.emojiFragment)
          .hide(fragment.moreActionFragment)
          .commitAllowingStateLoss()
        fragment.binding.bottom.portraitChatEmojiIcon.setImageResource(R.drawable.inout_emoji_icon)
        // The old value is captured before the reset only so that the debug log can report which
        // panel was closed.
        val oldPanel = fragment.currentPanelType
        fragment.currentPanelType = PanelType.NONE
        fragment.adjustInputActionContainerHeight(highlight = false)
        fragment.binding.bottom.portraitChatQuickMessageRv.gone()
        Log.d("PortraitChatFragment", "发送消息列表后，隐藏面板但不显示quickmessage - 之前的面板类型: $oldPanel")
      }
      else -> fragment.resetActionContainer()
    }
  }
}
