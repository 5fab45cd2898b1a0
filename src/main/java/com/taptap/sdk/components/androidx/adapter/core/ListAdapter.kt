/*
 * Builds RecyclerView lists from view models. Each view model gives its view type, makes its row's
 * holder and binds it, while ListAdapter only keeps the models in order and sends each
 * RecyclerView call to the right one. Binding a row takes two steps: first the model's bindVH,
 * then any binder set on the holder.
 */
package com.taptap.sdk.components.androidx.adapter.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taptap.sdk.components.androidx.R

/** What a view model builds its rows with. */
typealias ViewHolderType = DefaultViewHolder.() -> Unit

interface ViewHolderFactory<VH> {
    fun getViewHolder(parent: ViewGroup, layoutInflater: LayoutInflater): VH
}

/** A view model that hears the lifecycle of the screen its list is on. */
interface LifecycleViewModel : LifecycleEventObserver {
    var isFirstShown: Boolean

    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {}
}

/** A model that a list can tell apart from and compare with another, for its updates. */
interface SameModel {
    fun isSameItem(other: Any): Boolean

    /**
     * Defaults to equals, so a data class compares by its fields.
     */
    fun isSameContent(other: Any): Boolean = this == other
}

class DefaultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The adapter never sets or resets this; the row's own code owns it across reuse.
     */
    var isExposureTriggered = false
    internal var binder: ((DefaultViewHolder, List<Any>) -> Unit)? = null

    /** Runs [f] each time the row is bound to its model. */
    fun onBindViewHolder(f: (DefaultViewHolder, List<Any>) -> Unit) {
        // Only the last function set is kept.
        binder = f
    }
}

/** A row made from a layout; with an owner, it hears that owner's lifecycle. */
open class LayoutViewModel<M>(
    @LayoutRes override val layoutRes: Int,
    lifecycleOwner: LifecycleOwner?
) : DefaultViewModel<M>() {
    init {
        // Each model subscribes to the owner's lifecycle once, when it is made, and onStateChanged
        // then receives every event.
        lifecycleOwner?.lifecycle?.addObserver(this)
    }

    /**
     * attachToRoot is false because RecyclerView adds the row itself; the parent still supplies
     * the layout params.
     */
    override fun getHolderItemView(parent: ViewGroup, layoutInflater: LayoutInflater): View =
        layoutInflater.inflate(layoutRes, parent, false)
}

/** A list of view models, one row each; each row's view carries its model under R.id.adapter_item. */
class ListAdapter : RecyclerView.Adapter<DefaultViewHolder>(), IAdapter<DefaultViewModel<*>> {
    private val items = mutableListOf<DefaultViewModel<*>>()

    /**
     * The models in row order, read fresh on each access; a model may be null.
     */
    val dataList: List<Any?>
        get() = items.map { it.model }

    /**
     * Swaps the whole list without notifying the RecyclerView, so the caller has to notify it or
     * dispatch a diff afterwards.
     */
    fun replayAll(newItems: List<DefaultViewModel<*>>) {
        items.clear()
        items.addAll(newItems)
    }

    /**
     * An out-of-range position gives null instead of throwing.
     */
    override fun getItem(position: Int): DefaultViewModel<*>? = items.getOrNull(position)

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].itemViewType

    /**
     * Any view model with the requested type makes the holder, so models that share a type have to
     * share a holder layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefaultViewHolder =
        items.first { it.itemViewType == viewType }.getViewHolder(parent, LayoutInflater.from(parent.context))

    /**
     * A full bind is the payload bind with no payloads.
     */
    override fun onBindViewHolder(holder: DefaultViewHolder, position: Int) = onBindViewHolder(holder, position, emptyList())

    override fun onBindViewHolder(holder: DefaultViewHolder, position: Int, payloads: List<Any>) {
        val item = items[position]
        // The tag lets code that holds only the row's view find its view model.
        holder.itemView.setTag(R.id.adapter_item, item)
        item.bindVH(holder, payloads)
        // The holder's binder runs after bindVH, so it can overwrite what the model set.
        holder.binder?.invoke(holder, payloads)
    }
}

/** Shows the list in [recyclerView], one row under another. */
fun ListAdapter.into(recyclerView: RecyclerView) {
    // A layout manager that is already set, such as a grid, is kept; otherwise rows stack
    // vertically.
    if (recyclerView.layoutManager == null) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    }
    recyclerView.adapter = this
}
