/*
 * Reacts to a successful delete of one chat message. On the main thread it removes the row from
 * the fragment's adapter. If that row was the last one, it reports the new last summary and the
 * friend's id to MessengerDataStore. It then shows a toast.
 */
package com.taptap.sdk.relation.internal.ui.portrait.chat

import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.extensions.showToast
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.datastore.MessengerDataStore
import com.taptap.sdk.relation.internal.extensions.runOnMain
import com.taptap.sdk.relation.internal.model.MessageItem

internal class HandlerItemLongClickCallback(
    private val position: Int,
    private val fragment: PortraitChatFragment,
    private val message: MessageItem
) : TapTapCallback<Unit> {
    override fun onSuccess(result: Unit) {
        runOnMain {
            // This must be computed before removeMessage, because removal lowers itemCount. With 5
            // rows and position 4 it is true; checked after removal it would compare 4 with 3 and
            // be false.
            val isLatest =
                position == fragment.messageAdapter.itemCount - 1
            fragment.messageAdapter.removeMessage(position, message)
            if (isLatest) {
                // The summary sent is the new last row's, e.g. index 3 when 4 rows remain. An
                // empty list sends an empty summary instead.
                MessengerDataStore.notifyLatestMessageDeleted(
                    if (fragment.messageAdapter.dataSet.isNotEmpty()) {
                        fragment.messageAdapter
                            .messageList[fragment.messageAdapter.itemCount - 1]
                            .summary
                    } else {
                        ""
                    }, TapRelationInternal.currentChattingFriend.user.sdkUserId
                )
            }
        }
        // Unlike the list work above, the toast call is not wrapped in runOnMain.
        showToast("删除成功")
    }

    override fun onFail(exception: TapTapException) {
    }
}
