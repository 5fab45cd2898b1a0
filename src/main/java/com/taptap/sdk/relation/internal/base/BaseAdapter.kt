/*
 * Generic RecyclerView adapter that reports each item as exposed once while its view is on screen.
 * A forward scroll, a whole-set data change or the host lifecycle resuming each schedule a scan
 * 1000 ms later. The scan walks the LinearLayoutManager's visible range and skips items already in
 * exposedItems. That set is cleared on pause and on detach, so the same items are reported again
 * after a resume or reattach. The lifecycle comes from the fragment if one is given, otherwise
 * from the RecyclerView's context when that is a LifecycleOwner.
 */
package com.taptap.sdk.relation.internal.base

import android.graphics.Rect
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taptap.sdk.relation.internal.extensions.runOnMainWithDelay
import kotlinx.coroutines.Job

internal abstract class BaseAdapter<DATA, VH : RecyclerView.ViewHolder>(
    private val fragment: Fragment? = null
) : RecyclerView.Adapter<VH>() {
    private val mutableDataSet: ArrayList<DATA> = ArrayList()
    /**
     * Returns the backing list itself; editing it directly, unlike setData, sends no change
     * notification.
     */
    val dataSet: MutableList<DATA> get() = mutableDataSet
    /**
     * Checked with equals through `in`, so two equal items share one exposure record.
     */
    private val exposedItems: ArrayList<DATA> = ArrayList()

    var bindingRecyclerView: RecyclerView? = null
        protected set

    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> checkVisibleItemsExposure()
            Lifecycle.Event.ON_PAUSE -> resetExposures()
            else -> {}
        }
    }
    /**
     * onChanged fires only for whole-set refreshes such as notifyDataSetChanged, not for
     * item-range notifications.
     */
    private val dataSetObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            checkVisibleItemsExposure()
        }
    }

    protected abstract fun trackItemExposure(position: Int, data: DATA)

    fun checkItemExposure(holder: RecyclerView.ViewHolder) {
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val item = mutableDataSet[position]
        if (item in exposedItems) {
            return
        }
        val globalVisibleRect = Rect()
        // True when any part of the view is on screen, so a partly visible row counts as exposed.
        if (holder.itemView.getGlobalVisibleRect(globalVisibleRect)) {
            trackItemExposure(position, item)
            exposedItems.add(item)
        }
    }

    /**
     * Schedules the scan on the main thread after 1000 ms and returns its Job; repeated triggers
     * each schedule a scan, and exposedItems stops duplicate reports.
     */
    fun checkVisibleItemsExposure(): Job {
        return runOnMainWithDelay(1000L) {
            val layoutManager =
                bindingRecyclerView?.layoutManager as? LinearLayoutManager
                    ?: return@runOnMainWithDelay
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            // For example, with rows 3 to 7 visible, five positions are checked, and any row
            // without an attached view is skipped.
            if (firstVisibleItemPosition <= lastVisibleItemPosition) {
                for (i in firstVisibleItemPosition.rangeTo(lastVisibleItemPosition)) {
                    val childAt = layoutManager.findViewByPosition(i) ?: continue
                    val holder = bindingRecyclerView?.getChildViewHolder(childAt) ?: continue
                    checkItemExposure(holder)
                }
            }
        }
    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.bindingRecyclerView = recyclerView
        // The listener is attached 1000 ms later, so scrolling in the first second schedules no
        // scan.
        recyclerView.postDelayed({
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Only positive deltas, meaning scrolling toward later content, trigger a
                    // scan; scrolling back up or left does not.
                    if (dx > 0 || dy > 0) {
                        checkVisibleItemsExposure()
                    }
                }
            })
        }, 1000L)
        (fragment?.lifecycle ?: (recyclerView.context as? LifecycleOwner)?.lifecycle)?.addObserver(
            lifecycleObserver)
        this.registerAdapterDataObserver(dataSetObserver)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.unregisterAdapterDataObserver(dataSetObserver)
        // Removes every scroll listener on the RecyclerView, not only the one added here.
        recyclerView.clearOnScrollListeners()
        exposedItems.clear()
        (fragment?.lifecycle ?: (recyclerView.context as? LifecycleOwner)?.lifecycle)?.removeObserver(
            lifecycleObserver)
    }

    fun resetExposures() {
        exposedItems.clear()
    }

    /**
     * Replaces the whole list and sends a full refresh, which while attached also schedules a scan
     * through dataSetObserver.
     */
    open fun setData(list: List<DATA>) {
        mutableDataSet.clear()
        mutableDataSet.addAll(list)
        notifyDataSetChanged()
    }
}
