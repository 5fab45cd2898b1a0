/*
 * Handles the result of deleting one chat message. On success it removes the message from the
 * fragment's adapter on the main thread. If that message was the newest, it also publishes the new
 * latest summary to MessengerDataStore for the current chatting friend.
 */
package com.taptap.sdk.relation.internal.ui.portrait.chat

import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.extensions.showToast
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.datastore.MessengerDataStore
import com.taptap.sdk.relation.internal.extensions.runOnMain
import com.taptap.sdk.relation.internal.model.MessageItem

internal class DeleteMessageCallback(
    private val position: Int,
    private val fragment: PortraitChatFragment,
    private val message: MessageItem
) :
    TapTapCallback<Unit> {
    override fun onSuccess(result: Unit) {
        runOnMain {
            // isLast must be read before removal, because removeMessage shrinks itemCount; e.g.
            // with 5 items, deleting position 4 counts as last.
            val isLast = position == fragment.messageAdapter.itemCount - 1
            fragment.messageAdapter.removeMessage(position, message)
            if (isLast) {
                // The deleted message was the latest one: publish the new latest summary
                val newSummary = if (fragment.messageAdapter.dataSet.isNotEmpty()) {
                    (fragment.messageAdapter
                        .messageList[fragment.messageAdapter.itemCount - 1] as MessageItem).summary
                } else {
                    ""
                }
                // If the list is now empty, an empty summary is published.
                MessengerDataStore.notifyLatestMessageDeleted(
                    newSummary,
                    TapRelationInternal.currentChattingFriend
                        .user.sdkUserId
                )
            }
        }
        showToast("删除成功")
    }

    override fun onFail(exception: TapTapException) {
    }
}
