/*
 * Supplies the content of a list popup: a layout holding a RecyclerView, which gets a
 * LinearLayoutManager and an adapter when the popup binds its holder. The Builder owns that
 * MultiTypeAdapter, so binders registered through use and items from setItems must be added before
 * build hands the same adapter to the delegate.
 */
package com.taptap.sdk.components.androidx.popupwindow

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.taptap.sdk.components.androidx.R
import com.taptap.sdk.components.androidx.databinding.ComTaptapSdkUiListPopupwindowBinding
import com.taptap.sdk.components.support.popupwindow.AbstractDelegate
import com.taptap.sdk.components.support.popupwindow.CommonPopupWindow

/** A popup (the support package's CommonPopupWindow) that lists items, each shown by the binder registered for its class. */
class ListItemDelegate private constructor(private val adapter: MultiTypeAdapter) : AbstractDelegate() {
    override fun onCreateView(inflater: LayoutInflater): View =
        ComTaptapSdkUiListPopupwindowBinding.inflate(inflater).root

    override fun onBindHolder(holder: CommonPopupWindow.ViewHolder) {
        holder.getView<RecyclerView>(R.id.com_taptap_sdk_common_popupwindow_recyclerview).apply {
            layoutManager = LinearLayoutManager(context)
            // The qualified this picks the delegate's adapter; a plain adapter inside apply would
            // refer to the RecyclerView's own property.
            adapter = this@ListItemDelegate.adapter
        }
    }

    class Builder {
        private val adapter = MultiTypeAdapter()

        /** Registers the binders on the list's adapter. */
        fun use(block: (MultiTypeAdapter) -> Unit) = apply { block(adapter) }

        fun setItems(items: List<Any>) = apply { adapter.items = items }

        fun build() = ListItemDelegate(adapter)
    }
}
