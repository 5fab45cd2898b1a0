/*
 * Asks the activity's view model to unfollow the friend currently being chatted with, passing
 * message_detail as the page. UnfollowClickListener hands this action to UnfollowDelegate.
 */
package com.taptap.sdk.relation.internal.ui.portrait.chat

import com.taptap.sdk.relation.internal.TapRelationInternal

internal class UnfollowAction(
    private val fragment: PortraitChatFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.activityViewModel.unfollowUser(
            TapRelationInternal.currentChattingFriend.user.sdkUserId,
            "message_detail",
        )
    }
}
