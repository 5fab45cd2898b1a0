/*
 * Feeds DiffUtil by comparing the old models with the models of the new view models, so a list
 * update touches only the rows that changed.
 */
package com.taptap.sdk.components.androidx.adapter.diff

import androidx.recyclerview.widget.DiffUtil
import com.taptap.sdk.components.androidx.adapter.core.DefaultViewModel
import com.taptap.sdk.components.androidx.adapter.core.SameModel

/** Compares the models a list shows with the view models that are to replace them. */
class ArrayListAdapterCallBack(
    private val oldItems: List<SameModel>,
    private val newItems: List<DefaultViewModel<out SameModel>>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    /**
     * A new view model whose model is null never matches, so its row counts as inserted and the
     * old row as removed.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        newItems[newItemPosition].model?.let { oldItems[oldItemPosition].isSameItem(it) } ?: false

    /**
     * DiffUtil asks this only for pairs it found to be the same item; false makes that row rebind.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        newItems[newItemPosition].model?.let { oldItems[oldItemPosition].isSameContent(it) } ?: false
}
