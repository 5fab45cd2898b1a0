/*
 * Rebinds one adapter item at the captured index, passing Unit as a non-null change payload.
 */
package com.taptap.sdk.relation.internal.ui.portrait.chat

internal class MessageItemChangedNotifier(
    private val fragment: PortraitChatFragment, private val index: Int
) : () -> Unit {
  override fun invoke() {
    fragment.messageAdapter.notifyItemChanged(index, Unit)
  }
}
