/*
 * Adds an older page of history to the landscape chat view, and passes whether a further previous
 * page exists so more can be requested.
 */
package com.taptap.sdk.relation.internal.ui.landscape

import com.taptap.sdk.relation.internal.model.ChatMessageList

internal class LandscapeHistoryMessageAppender(
    private val fragment: LandscapeMessengerFragment
) {
    operator fun invoke(list: ChatMessageList) {
        fragment.binding.landscapeChatView.appendHistoryMessageList(
            list.list,
            list.prevPage.isNotEmpty()
        )
    }
}
