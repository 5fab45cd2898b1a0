/*
 * Adapts a model of type M to DefaultViewHolder and lets callers register a creation callback and
 * a one-time exposure callback for each holder. Register both before the adapter creates or binds
 * holders, since each callback is read only at those moments.
 */
package com.taptap.sdk.components.androidx.adapter.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 *
 *
 * 自定义DefaultViewHolder
 *
 */
abstract class DefaultViewModel<M> : ViewModel<M, DefaultViewHolder>,
    LifecycleViewModel {
    override var model: M? = null

    /**
     * Runs on every newly created holder; null means no setup step.
     */
    private var initView: ViewHolderType? = null
    private var exposureView: ViewHolderType? = null

    override var isFirstShown = true

    override fun bindVH(viewHolder: DefaultViewHolder, payloads: List<Any>) {
        // The flag lives on the holder, so a recycled holder that has already fired will not fire
        // again for a new model.
        if(viewHolder.isExposureTriggered.not()) {
            exposureView?.invoke(viewHolder)
            viewHolder.isExposureTriggered = true
        }

        super.bindVH(viewHolder, payloads)
    }

    open fun getViewHolder(v: View): DefaultViewHolder {
        return DefaultViewHolder(v)
    }

    override fun unBindVH(holder: DefaultViewHolder) {
        super.unBindVH(holder)
    }

    abstract fun getHolderItemView(parent: ViewGroup, layoutInflater: LayoutInflater): View

    override fun getViewHolder(
        parent: ViewGroup,
        layoutInflater: LayoutInflater
    ): DefaultViewHolder {
        // Subclasses supply the item view, and the open one-argument overload chooses the holder
        // type.
        val viewHolder = getViewHolder(getHolderItemView(parent, layoutInflater))
        initView?.invoke(viewHolder)
        return viewHolder
    }

    override var itemViewType: Int
        get() = super.itemViewType
        set(value) {
            super.itemViewType = value
        }

    open fun onCreateViewHolder(f : ViewHolderType) {
        initView = f
        // Registering a creation callback also clears isFirstShown.
        isFirstShown = false
    }

    open fun onExposure(f : ViewHolderType) {
        exposureView = f
    }

    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        super.onStateChanged(owner, event)
    }

}
