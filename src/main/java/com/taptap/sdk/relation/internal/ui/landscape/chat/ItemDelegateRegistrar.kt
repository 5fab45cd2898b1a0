/*
 * Registers three popup-window row types with a MultiTypeAdapter, pairing each item class with the
 * delegate that binds it, so that the adapter can pick a binder by the class of each item.
 */
package com.taptap.sdk.relation.internal.ui.landscape.chat

import com.drakeet.multitype.MultiTypeAdapter
import com.taptap.sdk.relation.internal.ui.widgets.popupwindow.HintItemDelegate
import com.taptap.sdk.relation.internal.ui.widgets.popupwindow.TextItemDelegate
import com.taptap.sdk.relation.internal.ui.widgets.popupwindow.ToggleItemDelegate

/**
 * As a function object, it can be passed wherever a (MultiTypeAdapter) -> Unit setup callback is
 * expected; invoke it on each adapter that shows these rows.
 */
internal object ItemDelegateRegistrar : (MultiTypeAdapter) -> Unit {
    override fun invoke(adapter: MultiTypeAdapter) {
        adapter.register(ToggleItemDelegate.Toggle::class.java, ToggleItemDelegate())
        adapter.register(HintItemDelegate.Hint::class.java, HintItemDelegate())
        adapter.register(TextItemDelegate.Text::class.java, TextItemDelegate())
    }
}
