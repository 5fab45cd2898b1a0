/*
 * Registers the popup's toggle and hint row types with a MultiTypeAdapter, so items of those
 * classes render through their delegates.
 */
package com.taptap.sdk.relation.internal.ui.landscape.friendslist

import com.drakeet.multitype.MultiTypeAdapter
import com.taptap.sdk.relation.internal.ui.widgets.popupwindow.HintItemDelegate
import com.taptap.sdk.relation.internal.ui.widgets.popupwindow.ToggleItemDelegate

internal object FriendsDelegateRegistration : (MultiTypeAdapter) -> Unit {
    override fun invoke(adapter: MultiTypeAdapter) {
        // Each item class maps to one delegate instance; items of a class left unregistered cannot
        // be bound.
        adapter.register(ToggleItemDelegate.Toggle::class.java, ToggleItemDelegate())
        adapter.register(HintItemDelegate.Hint::class.java, HintItemDelegate())
    }
}
