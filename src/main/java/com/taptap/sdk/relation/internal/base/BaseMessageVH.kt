/*
 * Base view holder for message rows: subclasses must implement bindData for a MessageItem at a
 * position, while the long-click and message-click hooks do nothing unless overridden.
 */
package com.taptap.sdk.relation.internal.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.taptap.sdk.relation.internal.model.MessageItem

internal abstract class BaseMessageVH(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bindData(item: MessageItem, position: Int)
    open fun bindLongClickListener(func: (Int?, View) -> Unit) {
    }

    open fun bindMessageClickListener(func: (Int?, View) -> Unit) {
    }

}
