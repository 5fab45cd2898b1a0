/*
 * Handles the result of deleting one chat message: on success it removes that message at its
 * position from the adapter on the main thread, then shows a toast.
 */
package com.taptap.sdk.relation.internal.ui.landscape.chat

import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.extensions.showToast
import com.taptap.sdk.relation.internal.extensions.runOnMain
import com.taptap.sdk.relation.internal.model.MessageItem

internal class MessageDeleteCallback(
    private val view: LandscapeChatView,
    private val position: Int,
    private val message: MessageItem
) : TapTapCallback<Unit> {
    override fun onSuccess(result: Unit) {
        // The removal is posted to the main thread because it changes adapter state shown in the
        // UI.
        runOnMain {
            view.messageAdapter.removeMessage(position, message)
        }
        showToast("删除成功")
    }

    override fun onFail(exception: TapTapException) {
    }

}
