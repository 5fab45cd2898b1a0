/*
 * Forwards a batch of messages to the landscape chat view in a single appendMessageList call.
 */
package com.taptap.sdk.relation.internal.ui.landscape

import com.taptap.sdk.relation.internal.model.MessageItem

internal class LandscapeMessageListAppender(
    private val fragment: LandscapeMessengerFragment
) {
    operator fun invoke(list: List<MessageItem>) {
        fragment.binding.landscapeChatView.appendMessageList(list)
    }
}
