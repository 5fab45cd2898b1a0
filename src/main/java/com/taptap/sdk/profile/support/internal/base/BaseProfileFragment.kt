/*
 * Tracks page views and browsing time for profile pages. Visibility is recomputed on resume, pause
 * and hidden changes, and counts as visible when the fragment is resumed and not hidden. Becoming
 * visible starts a timer. Becoming invisible reports the elapsed time as a pageTime event and,
 * when trackPage is non-empty, clears the exposure flag. A page_view is recorded on view creation
 * and again on each later return to visibility while that flag is clear. trackCtxMap entries are
 * copied into both events.
 */
package com.taptap.sdk.profile.support.internal.base

import android.app.Fragment
import android.os.Bundle
import android.util.Log
import android.view.View
import com.taptap.sdk.profile.internal.track.event.DefaultTrackEvent

/**
 * 个人中心页面的基类
 * - 提供PV埋点上报
 * - 提供页面浏览时长上报
 */
internal abstract class BaseProfileFragment : Fragment() {
    companion object {
        private const val TAG = "BaseProfileFragment"
    }

    // 扩展的埋点Context参数
    protected val trackCtxMap = mutableMapOf<String, String>()

    // 页面浏览开始时间
    private var pageStartTime: Long = 0L

    // 标记是否是页面首次显示
    private var isFirstShown: Boolean = true

    /**
     * 页面标识,用于埋点上报
     */
    abstract val trackPage: String

    /**
     * 页面是否处于"可见"状态
     * 基于 Fragment 生命周期状态计算
     */
    var isPageVisible: Boolean = false
        private set

    /**
     * 页面是否已经曝光
     */
    val isPageExposed: Boolean get() = hasExposed

    /**
     * Set on the first page_view. It is cleared only in reportBrowsingDuration, so exposures don't
     * repeat until the page has been hidden.
     */
    private var hasExposed = false

    /**
     * 记录页面曝光（曝光状态重置前只执行一次）
     */
    private fun recordPageExposure() {
        if (!hasExposed) {
            hasExposed = true

            if (trackPage.isNotEmpty()) {
              val tracker = DefaultTrackEvent.Builder("page_view")
                .page(trackPage)
                trackCtxMap.forEach {
                  tracker.putCtx(it.key, it.value)
                }
              // is_resume is 0 until the page has gone invisible once, and 1 after that.
              tracker.putCtx("is_resume", if (isFirstShown) "0" else "1")
              tracker.build().submit()
            }

            onPageExposure()
        }
    }

    /**
     * 上报页面浏览时长
     */
    private fun reportBrowsingDuration() {
        // A zero start time means no timer is running, so a second call (onPause, then
        // onDestroyView) reports nothing. For example, visible at 1000 ms and hidden at 4500 ms
        // gives page_duration "3500".
        if (pageStartTime > 0L) {
            val durationMs = System.currentTimeMillis() - pageStartTime
            if (trackPage.isNotEmpty()) {
              val tracker = DefaultTrackEvent.Builder("pageTime")
                .page(trackPage)
              trackCtxMap.forEach {
                tracker.putCtx(it.key, it.value)
              }
              tracker.putArgs("page_duration", durationMs.toString())
              tracker.putCtx("is_resume", if (isFirstShown) "0" else "1")
              tracker.build().submit()

                // This reset sits inside the trackPage check, so with an empty trackPage
                // hasExposed stays true.
                onResetExposure()
                hasExposed = false
            }
            pageStartTime = 0L
        }
    }

    private fun startBrowsingTime() {
        pageStartTime = System.currentTimeMillis()
    }

    /**
     * 更新可见性状态
     *
     * 页面在 resumed 且未被隐藏时视为可见
     */
    private fun updateVisibilityState() {
        val isVisible = isResumed && !isHidden
        if (isPageVisible != isVisible) {
            isPageVisible = isVisible

            if (isPageVisible) {
                startBrowsingTime()

                // The first showing is exposed in onViewCreated instead.
                if (!isFirstShown) {
                    // 非首次恢复，记录曝光
                    recordPageExposure()
                }
            } else {
                reportBrowsingDuration()

                // This is set after the duration report, so the first pageTime still carries
                // is_resume 0.
                isFirstShown = false
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This covers a view destroyed while still timed. The zero check prevents a duplicate
        // report after onPause.
        reportBrowsingDuration()
    }

    // Android原生提供的生命周期监听
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.d(TAG, "onHiddenChanged: hidden = $hidden")

        updateVisibilityState()
    }

    override fun onPause() {
        super.onPause()

        updateVisibilityState()
    }

    override fun onResume() {
        super.onResume()

        updateVisibilityState()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        recordPageExposure()
    }

    /**
     * 页面曝光
     */
    protected open fun onPageExposure() {
    }

    /**
     * 页面曝光状态重置
     */
    protected open fun onResetExposure() {
    }
}
