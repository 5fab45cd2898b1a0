/*
 * A RecyclerView that adds pull-to-refresh and scroll-to-end load-more by invoking the onRefresh
 * and onLoadMore callbacks. Each action must first be switched on through setActionEnable.
 * isRefreshing and isLoading block repeat triggers until the caller reports back through
 * finishRefresh or finishLoadMore. The layout manager must be a LinearLayoutManager, because it is
 * cast without a check.
 */
package com.taptap.sdk.relation.lite.internal.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class RefreshLoadRecyclerView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
) : RecyclerView(context, attr) {

    private var isLoading = false

    /**
     * Once this is false, scrolling stops requesting pages until finishLoadMore(true).
     */
    private var hasMore = true

    private var lastY = 0f

    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    private var isRefreshing = false

    private var isLoadMoreEnable = false
    private var isRefreshEnable = false

    var onLoadMore: (() -> Unit)? = null
    var onRefresh: (() -> Unit)? = null

    init {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (hasMore.not() || isLoading) {
                    return
                }
                // This cast throws if any other layout manager is set.
                val layoutManager = layoutManager as LinearLayoutManager
                val childCount = layoutManager.childCount
                val itemCount = layoutManager.itemCount
                val pos = layoutManager.findFirstVisibleItemPosition()

                // This fires when the last item is on screen. For example, first visible 10 with 5
                // children and 15 items gives 15 >= 15.
                if (pos + childCount >= itemCount) {
                    triggerLoadMore()
                }
            }
        })
    }

    private fun canPullToRefresh(): Boolean {
        val layoutManager = (layoutManager as LinearLayoutManager)
        // Refresh is allowed only when the first item is fully visible, meaning the list is at its
        // top.
        return layoutManager.findFirstCompletelyVisibleItemPosition() == 0
    }

    private fun triggerLoadMore() {
        if (isLoading || isLoadMoreEnable.not()) {
            return
        }
        isLoading = true
        onLoadMore?.invoke()
    }

    private fun triggerRefresh() {
        if (isRefreshing) {
            return
        }
        isRefreshing = true
        onRefresh?.invoke()
    }

    fun finishLoadMore(hasMore: Boolean) {
        this.isLoading = false
        this.hasMore = hasMore
    }

    fun finishRefresh() {
        isRefreshing = false
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                lastY = e.y
            }

            MotionEvent.ACTION_MOVE -> {
                val diff = e.y - lastY
                // The diff is measured from the ACTION_DOWN point, because lastY is not updated on
                // move. Returning true consumes the drag, so the list does not scroll, and
                // isRefreshing makes the refresh fire once per drag.
                if (isRefreshing.not() && canPullToRefresh() && isRefreshEnable && diff > touchSlop) {
                    triggerRefresh()
                    return true
                }
            }
        }
        return super.onTouchEvent(e)
    }

    fun setActionEnable(isLoadMoreEnable: Boolean = false, isRefreshEnable: Boolean = false) {
        this.isLoadMoreEnable = isLoadMoreEnable
        this.isRefreshEnable = isRefreshEnable
    }
}
