/*
 * Extension helpers that attach a new MultiTypeAdapter and layout manager to a RecyclerView, and
 * later replace that adapter's items and refresh every row.
 */
package com.taptap.sdk.components.androidx.recyclerview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter

/**
 * RecyclerView 扩展函数
 */
object RecyclerViewExtension {

    /**
     * 绑定 RecyclerView
     */
    fun RecyclerView.bind(
        layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context)
    ): MultiTypeAdapter {
        // Each call makes a fresh adapter, so calling bind again drops any item binders registered
        // on the earlier one.
        val adapter = MultiTypeAdapter()
        this.layoutManager = layoutManager
        this.adapter = adapter
        return adapter
    }

    /**
     * 更新数据
     */
    fun RecyclerView.update(newItems: List<Any>) {
        (adapter as? MultiTypeAdapter)?.run {
            // Nothing happens when the adapter is missing or is not a MultiTypeAdapter, for
            // example when update is called before bind.
            items = newItems
            notifyDataSetChanged()
        }
    }
}
