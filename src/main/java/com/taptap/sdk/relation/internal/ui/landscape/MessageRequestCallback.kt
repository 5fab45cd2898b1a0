/*
 * Receives the result of a chat message page request on behalf of the landscape messenger fragment
 * and, on the main thread, always ends the chat view's refresh.
 */
package com.taptap.sdk.relation.internal.ui.landscape

import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.relation.internal.extensions.runOnMain
import com.taptap.sdk.relation.internal.model.ChatMessageList

internal class MessageRequestCallback(private val fragment: LandscapeMessengerFragment) :
    TapTapCallback<ChatMessageList> {

    override fun onSuccess(result: ChatMessageList) {
        // Returns early once the fragment is detached, so a late result does not touch the
        // binding.
        if (fragment.isDetached) return
        runOnMain {
            fragment.prevPage = result.prevPage
            fragment.binding.landscapeChatView.refreshLayout.finishRefresh()
            // History loading stays enabled only while the response carries a non-empty prevPage,
            // which is also kept on the fragment for the next request.
            fragment.binding.landscapeChatView.refreshLayout.setActionEnable(
                history = result.prevPage.isNotEmpty()
            )
        }
    }

    override fun onFail(exception: TapTapException) {
        if (fragment.isDetached) return
        runOnMain {
            fragment.binding.landscapeChatView.refreshLayout.finishRefresh()
        }
    }
}
