/*
 * Routes an incoming realtime message. It goes into the open chat only when its thread matches the
 * friend being chatted with, and otherwise the friends list is told about that thread.
 */
package com.taptap.sdk.relation.internal.ui.landscape

import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.model.RealtimeChatMessage

internal class LandscapeRealtimeMessageHandler(
    private val fragment: LandscapeMessengerFragment
) {
    operator fun invoke(message: RealtimeChatMessage) {
        val currentChattingFriend = TapRelationInternal.currentChattingFriend

        // The thread id is compared directly with the friend's sdkUserId, so a one-to-one thread
        // is identified by that user's id.
        if (message.thread.threadId == currentChattingFriend.user.sdkUserId) {
            fragment.binding.landscapeChatView.appendMessage(message.message)
        } else {
            fragment.binding.landscapeFriendsListView.onRealtimeMessageReceived(message.thread.threadId)
        }
    }
}
