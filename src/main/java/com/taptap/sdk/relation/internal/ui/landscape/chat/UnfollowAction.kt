/*
 * Forwards a confirmed unfollow to the chat view's callback, and does nothing when that callback
 * is null.
 */
package com.taptap.sdk.relation.internal.ui.landscape.chat

internal class UnfollowAction(private val chatView: LandscapeChatView) : () -> Unit {
    override fun invoke() {
        chatView.chatActionCallback?.onUnfollowClick()
    }
}
