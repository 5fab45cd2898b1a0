/*
 * Adds pull-to-refresh and load-more-at-the-end triggers to a RecyclerView whose layout manager
 * must be a LinearLayoutManager. A scroll listener calls onLoadMore near the end of the list, and
 * onTouchEvent calls onRefresh on a downward drag at the top. Each trigger sets a busy flag so its
 * callback fires once, and the owner must call finishLoadMore or finishRefresh before that trigger
 * can fire again. Both triggers stay off until setActionEnable turns them on.
 */
package com.taptap.sdk.relation.internal.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RefreshLoadRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(
    context,
    attrs
) {

    var onLoadMore: (() -> Unit)? = null
    var onRefresh: (() -> Unit)? = null

    /**
     * Set by finishLoadMore; once false, scrolling stops calling onLoadMore until a later
     * finishLoadMore(true).
     */
    private var hasMore = true
    private var isRefreshing = false
    private var isLoading = false
    private var isLoadMoreEnable = false
    private var isRefreshEnable = false

    private var touchSlop: Int = 0
    private var lastY: Float = 0F


    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop

        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (isLoadMoreEnable && hasMore && !isLoading) {
                    val linearLayoutManager = layoutManager as LinearLayoutManager
                    val visibleItemCount = linearLayoutManager.childCount
                    val totalItemCount = linearLayoutManager.itemCount
                    val first = linearLayoutManager.findFirstVisibleItemPosition()
                    // With 10 children on screen starting at position 45 and 55 items in total, 10
                    // + 45 >= 55, so loading starts; the isLoading flag limits repeated scrolls to
                    // one call.
                    if (visibleItemCount + first >= totalItemCount) {
                        triggerLoadMore()
                    }
                }
            }
        })
    }

    private fun canPullToRefresh(): Boolean {
        val firstVisibleItem =
            (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        // Only true while item 0 is fully shown; an empty list gives NO_POSITION here, so no
        // refresh is possible.
        return firstVisibleItem == 0
    }

    private fun triggerLoadMore() {
        if (!isLoading) {
            isLoading = true
            onLoadMore?.invoke()
        }
    }

    private fun triggerRefresh() {
        if (!isRefreshing) {
            isRefreshing = true
            onRefresh?.invoke()
        }
    }

    fun finishLoadMore(hasMore: Boolean) {
        isLoading = false
        this.hasMore = hasMore
    }

    /** Switches pulling for a refresh and scrolling to the end for more on or off. */
    fun setActionEnable(enable: Boolean) {
        isLoadMoreEnable = enable
        isRefreshEnable = enable
    }

    fun finishRefresh() {
        isRefreshing = false
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> lastY = e.y
            MotionEvent.ACTION_MOVE -> if (!isRefreshing) {
                // lastY is set only on ACTION_DOWN, so this is the whole drag since the touch
                // began, and it is positive when dragging down.
                val moveY = e.y - lastY
                if (canPullToRefresh() && isRefreshEnable) {
                    if (moveY > touchSlop) {
                        triggerRefresh()
                        // Consuming the move keeps the list from scrolling on it; later moves skip
                        // this branch until finishRefresh.
                        return true
                    }
                }
            }
        }
        return super.onTouchEvent(e)
    }

    /**
     * With no arguments both triggers turn off; unlike the one-argument overload, each trigger can
     * be set separately.
     */
    fun setActionEnable(isLoadMoreEnable: Boolean = false, isRefreshEnable: Boolean = false) {
        this.isLoadMoreEnable = isLoadMoreEnable
        this.isRefreshEnable = isRefreshEnable
    }
}
