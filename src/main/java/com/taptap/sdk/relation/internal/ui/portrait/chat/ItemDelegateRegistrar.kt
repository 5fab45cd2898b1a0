/*
 * Registers the popup-window item delegates on a MultiTypeAdapter, mapping each of the Toggle,
 * Hint and Text item classes to its own delegate. Invoke it on an adapter before it is given items
 * of these types.
 */
package com.taptap.sdk.relation.internal.ui.portrait.chat

import com.drakeet.multitype.MultiTypeAdapter
import com.taptap.sdk.relation.internal.ui.widgets.popupwindow.HintItemDelegate
import com.taptap.sdk.relation.internal.ui.widgets.popupwindow.TextItemDelegate
import com.taptap.sdk.relation.internal.ui.widgets.popupwindow.ToggleItemDelegate

internal object ItemDelegateRegistrar : (MultiTypeAdapter) -> Unit {
    override fun invoke(adapter: MultiTypeAdapter) {
        adapter.register(
            ToggleItemDelegate.Toggle::class.java,
            ToggleItemDelegate()
        )
        adapter.register(
            HintItemDelegate.Hint::class.java,
            HintItemDelegate()
        )
        adapter.register(
            TextItemDelegate.Text::class.java,
            TextItemDelegate()
        )
    }

}
