/*
 * Forwards a single message to the landscape chat view and does not check which conversation the
 * message belongs to.
 */
package com.taptap.sdk.relation.internal.ui.landscape

import com.taptap.sdk.relation.internal.model.MessageItem

internal class LandscapeMessageAppender(
    private val fragment: LandscapeMessengerFragment
) {
    operator fun invoke(item: MessageItem) {
        fragment.binding.landscapeChatView.appendMessage(item)
    }
}
