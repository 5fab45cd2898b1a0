/*
 * Passes one realtime mute message to the landscape chat view first, then to the friends list
 * view.
 */
package com.taptap.sdk.relation.internal.ui.landscape

import com.taptap.sdk.relation.internal.model.RealtimeMuteMessage

internal fun LandscapeMessengerFragment.handleRealtimeMuteMessage(message: RealtimeMuteMessage) {
    binding.landscapeChatView.onRealtimeMuteMessageReceived(message)
    binding.landscapeFriendsListView.onRealtimeMuteMessageReceived(message)
}
