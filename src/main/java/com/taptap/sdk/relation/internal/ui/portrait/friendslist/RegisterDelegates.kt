/*
 * Registers the popup item delegates on a MultiTypeAdapter, mapping Toggle items to
 * ToggleItemDelegate and Hint items to HintItemDelegate.
 */
package com.taptap.sdk.relation.internal.ui.portrait.friendslist

import com.drakeet.multitype.MultiTypeAdapter
import com.taptap.sdk.relation.internal.ui.widgets.popupwindow.HintItemDelegate
import com.taptap.sdk.relation.internal.ui.widgets.popupwindow.ToggleItemDelegate

internal object RegisterDelegates : (MultiTypeAdapter) -> Unit {
    /**
     * Call this on an adapter before giving it Toggle or Hint items, so each item class has a
     * delegate to render it.
     */
    override fun invoke(adapter: MultiTypeAdapter) {
        adapter.register(ToggleItemDelegate.Toggle::class.java, ToggleItemDelegate())
        adapter.register(HintItemDelegate.Hint::class.java, HintItemDelegate())
    }
}
