/*
 * Replaces the landscape chat view's messages with a fetched page, and flags whether a previous
 * page remains so older history can be loaded.
 */
package com.taptap.sdk.relation.internal.ui.landscape

import com.taptap.sdk.relation.internal.model.ChatMessageList

internal class LandscapeChatMessageListSetter(
    private val fragment: LandscapeMessengerFragment
) {
    operator fun invoke(list: ChatMessageList) {
        fragment.binding.landscapeChatView.setMessageList(
            list.list,
            list.prevPage.isNotEmpty()
        )
    }
}
