/*
 * Shows the chat header's mute indicator when a realtime mute message has isMute set, and
 * otherwise sets it to gone so it takes no space.
 */
package com.taptap.sdk.relation.internal.ui.portrait.chat

import com.taptap.sdk.kit.internal.extensions.gone
import com.taptap.sdk.kit.internal.extensions.visible
import com.taptap.sdk.relation.internal.model.RealtimeMuteMessage

internal class RealtimeMuteHandler(private val fragment: PortraitChatFragment) :  suspend (RealtimeMuteMessage) -> Unit {
  override suspend fun invoke(p1: RealtimeMuteMessage) {
    if (p1.isMute) {
      fragment.binding.top.portraitChatMute.visible()
    } else {
      fragment.binding.top.portraitChatMute.gone()
    }
  }
}
