package com.taptap.sdk.components.androidx.adapter.core

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Model 决定数据，ViewModel 决定 Model 使用哪个 ViewHolder
 *
 * @param M 数据类型
 * @param VH ViewHolder 类型
 */
interface ViewModel<M, VH : RecyclerView.ViewHolder> : ViewHolderFactory<VH> {
    /**
     * Also serves as the item view type, and setting itemViewType is ignored, so models with one
     * layout share a type.
     */
    @get:LayoutRes
    val layoutRes: Int

    // 默认以布局资源作为 item 类型，设置无效
    var itemViewType
        get() = layoutRes
        set(value) {
        }
    var model: M?

    var isFirstShown: Boolean

    fun bindVH(viewHolder: VH, payloads: List<Any>) {}

    fun unBindVH(viewHolder: VH) {}
}
