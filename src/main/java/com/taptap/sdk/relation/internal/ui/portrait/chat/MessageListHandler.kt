/*
 * Handles a sent batch of messages. It appends the list, then collapses any open panel in the same
 * way as the single-message path. Unlike that path, it does not clear the input box or the draft.
 */
package com.taptap.sdk.relation.internal.ui.portrait.chat

import android.util.Log

import com.taptap.sdk.kit.internal.extensions.gone
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.model.MessageItem

// 处理消息列表，追加到适配器并更新面板状态
internal suspend fun PortraitChatFragment.handleMessageList(messageList: List<MessageItem>) {
    messageAdapter.appendMessageList(messageList)
    // 发送消息后隐藏面板但不显示quickmessage
    val previousPanelType = currentPanelType
    if (previousPanelType != PortraitChatFragment.PanelType.EMOJI && previousPanelType != PortraitChatFragment.PanelType.MORE_ACTIONS) {
        resetActionContainer()
    } else {
        // 隐藏面板（表情包/更多功能）但不显示快速消息
        childFragmentManager.beginTransaction()
            .hide(emojiFragment)
            .hide(moreActionFragment)
            .commitAllowingStateLoss()
        binding.bottom.portraitChatEmojiIcon.setImageResource(R.drawable.inout_emoji_icon)
        currentPanelType = PortraitChatFragment.PanelType.NONE
        adjustInputActionContainerHeight(false)
        
        // 保持快速消息隐藏
        binding.bottom.portraitChatQuickMessageRv.gone()
        
        // Logging happens only on the emoji or more-actions branch.
        Log.d("PortraitChatFragment", "发送消息列表后，隐藏面板但不显示quickmessage - 之前的面板类型: $previousPanelType")
    }

}
