/*
 * Callable that asks the chat adapter to rebind one row with a Unit payload.
 */
package com.taptap.sdk.relation.internal.ui.landscape.chat

internal class ItemChangedNotifier(private val view: LandscapeChatView, private val index: Int) :
    () -> Unit {
    override fun invoke() {
        view.messageAdapter.notifyItemChanged(index, Unit)
    }
}
