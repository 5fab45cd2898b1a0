/*
 * Passes the popup menu's three item kinds to the given adapter through adapter.e. Each item class
 * is paired with a new delegate instance. The object itself is the function value that takes the
 * adapter.
 */
package com.taptap.sdk.relation.internal.ui.portrait.chat

import com.taptap.sdk.relation.internal.ui.widgets.popupwindow.HintItemDelegate
import com.taptap.sdk.relation.internal.ui.widgets.popupwindow.TextItemDelegate
import com.taptap.sdk.relation.internal.ui.widgets.popupwindow.ToggleItemDelegate
import w1.f_2

internal object AdapterDelegateRegistrar : (f_2) -> Unit {
    override fun invoke(adapter: f_2) {
        // 菜单项 Delegate
        adapter.e(ToggleItemDelegate.Toggle::class.java, ToggleItemDelegate())
        adapter.e(HintItemDelegate.Hint::class.java, HintItemDelegate())
        adapter.e(TextItemDelegate.Text::class.java, TextItemDelegate())
    }
}
