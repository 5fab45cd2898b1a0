/*
 * Base RecyclerView adapter that owns the item list and reports each item's exposure once. setData
 * replaces the list and calls notifyDataSetChanged, and while the adapter is attached an observer
 * turns that change into an exposure pass. Subclasses supply the view types, holders and binding.
 */
package com.taptap.sdk.profile.support.internal.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taptap.sdk.profile.support.internal.adapter.items.UserProfileItem

internal abstract class CustomAdapter<
        DATA : UserProfileItem,
        VH : CustomViewHolder
        > : RecyclerView.Adapter<VH>() {

    private var bindingRecyclerView: RecyclerView? = null

    private val mutableDataList =
        mutableListOf<DATA>()

    protected val dataList: List<DATA> get() = mutableDataList

    private val exposedList = mutableListOf<DATA>()

    // Calls onExposure on every item in the list, not only the visible ones, and skips items
    // already recorded. Since contains uses equals, an item equal to a recorded one is skipped
    // too.
    fun exposure() {
        mutableDataList.forEach { data ->
            if (!exposedList.contains(data)) {
                data.onExposure()
                exposedList.add(data)
            }
        }
    }

    // Registered only between attach and detach, so setData on a detached adapter exposes nothing;
    // onChanged is the callback that notifyDataSetChanged fires.
    private val dataSetObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            exposure()
        }
    }

    override fun getItemCount(): Int {
        return mutableDataList.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        bindingRecyclerView = recyclerView
        registerAdapterDataObserver(dataSetObserver)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        bindingRecyclerView = null
        unregisterAdapterDataObserver(dataSetObserver)
    }

    // After clearing, the next exposure pass reports every item again.
    fun resetExposure() {
        exposedList.clear()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(
        data: List<DATA>
    ) {
        mutableDataList.clear()
        mutableDataList.addAll(data)
        notifyDataSetChanged()
    }

    abstract override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH

    abstract override fun getItemViewType(position: Int): Int

    abstract override fun onBindViewHolder(holder: VH, position: Int)

}
