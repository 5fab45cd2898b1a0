/*
 * Declares single-method click listeners for the input panels' emoji grid, emoji tabs and
 * more-action entries. The tab listener gets the tab's position, and the others get the item
 * tapped.
 */
package com.taptap.sdk.relation.internal.ui.input

import android.view.View
import com.taptap.sdk.relation.internal.model.AddWidgetItem
import com.taptap.sdk.relation.internal.model.Emoji

/** Tap on an emoji of a panel's grid. */
interface OnEmojiItemClickListener {
    fun onEmojiItemClick(item: Emoji)
}

/** Tap on a tab of the emoji panel. */
interface OnEmojiTabSelectedListener {
    fun onEmojiTabSelected(position: Int)
}

/** Tap on an entry of the more-action panel. */
interface OnItemClickListener {
    fun onItemClick(view: View, item: AddWidgetItem)
}
