/*
 * Runs after a single message has been sent. It appends the message to the adapter, clears the
 * input box and saves an empty draft for the current friend, then collapses the input panels. Both
 * branches below end with the panels closed, but they do it in different ways.
 */
package com.taptap.sdk.relation.internal.ui.portrait.chat

import com.taptap.sdk.kit.internal.extensions.gone
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.datastore.MessengerDataStore
import com.taptap.sdk.relation.internal.model.MessageItem

// 处理消息项并更新 UI 状态
internal suspend fun PortraitChatFragment.handleMessageItem(messageItem: MessageItem) {
    messageAdapter.appendMessage(messageItem)
    binding.bottom.portraitChatInputEdit.text.clear()
    
    //发文字消息成功后 清空输入草稿
    MessengerDataStore.setDraft(TapRelationInternal.currentChattingFriend.user.sdkUserId, "")
    
    // An open emoji or more-actions panel is closed here by hand, which leaves the quick-message
    // list hidden. Any other state goes through resetActionContainer.
    if (currentPanelType != PortraitChatFragment.PanelType.EMOJI && currentPanelType != PortraitChatFragment.PanelType.MORE_ACTIONS) {
        resetActionContainer()
    } else {
        // commitAllowingStateLoss lets the hide go through even if the fragment state has already
        // been saved.
        childFragmentManager.beginTransaction()
            .hide(emojiFragment)
            .hide(moreActionFragment)
            .commitAllowingStateLoss()
        binding.bottom.portraitChatEmojiIcon.setImageResource(R.drawable.inout_emoji_icon)
        currentPanelType = PortraitChatFragment.PanelType.NONE
        adjustInputActionContainerHeight(false)
        binding.bottom.portraitChatQuickMessageRv.gone()
    }
}
