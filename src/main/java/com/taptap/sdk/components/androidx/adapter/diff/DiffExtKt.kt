/*
 * Replaces a ListAdapter's items and animates the change: the old list is diffed against the new
 * one, the data is swapped with replayAll, and only then are DiffUtil's updates dispatched.
 */
package com.taptap.sdk.components.androidx.adapter.diff

import androidx.recyclerview.widget.DiffUtil
import com.taptap.sdk.components.androidx.adapter.core.DefaultViewModel
import com.taptap.sdk.components.androidx.adapter.core.ListAdapter
import com.taptap.sdk.components.androidx.adapter.core.SameModel

fun ListAdapter.calculateDiff(newItems: List<DefaultViewModel<out SameModel>>) {
    val oldItems = dataList as? List<SameModel> ?: throw Exception("please let model implements SameModel")
    val calCallback = ArrayListAdapterCallBack(oldItems, newItems)
    val result = DiffUtil.calculateDiff(calCallback)
    // The swap comes before dispatchUpdatesTo because the notify calls it triggers expect the
    // adapter to already hold the new items.
    replayAll(newItems)
    result.dispatchUpdatesTo(this)
}
