/*
 * Marks the message row at position as changed, passing Unit as the payload.
 */
package com.taptap.sdk.relation.internal.ui.portrait.chat

internal suspend fun PortraitChatFragment.notifyMessageItemChanged(position: Int) {
    messageAdapter.notifyItemChanged(position, Unit)
}
