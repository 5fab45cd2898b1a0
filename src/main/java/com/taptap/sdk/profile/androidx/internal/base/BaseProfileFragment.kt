/*
 * Base for profile fragments that report page views and element exposure. A lazily built page
 * tracker follows the lifecycle and the hide/show state. Element trackers registered by subclasses
 * are checked after the view is shown or resumed, and reset when it is hidden or paused.
 */
package com.taptap.sdk.profile.androidx.internal.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.taptap.sdk.profile.androidx.internal.track.tracker.ElementTracker
import com.taptap.sdk.profile.androidx.internal.track.tracker.PageTracker
import com.taptap.sdk.profile.internal.extension.uiStyle

internal abstract class BaseProfileFragment : Fragment() {
    protected abstract val trackPage: String

    private var isFirstShown = true
    private val elementTrackers = mutableListOf<ElementTracker>()
    /**
     * Open so subclasses can supply their own context; it is read once, when pageTracker is first
     * used in onCreate.
     */
    open val trackCtxMap = mutableMapOf("ui_style_type" to uiStyle)
    /**
     * Lazy because trackPage is abstract and would not be initialized yet during this class's
     * constructor.
     */
    private val pageTracker by lazy {
        PageTracker(trackPage, trackCtxMap)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        registerObservers()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(pageTracker)
    }

    override fun onDestroy() {
        super.onDestroy()
        pageTracker.reset()
        elementTrackers.clear()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hide/show does not change the lifecycle, so visibility is passed to the page tracker
        // directly.
        pageTracker.setFragmentVisible(!hidden)
        if (!hidden) {
            view?.post {
                checkAllElementsVisibility()
            }
        } else {
            resetAllElementExposures()
        }
    }

    override fun onPause() {
        super.onPause()
        isFirstShown = false
        resetAllElementExposures()
    }

    override fun onResume() {
        super.onResume()
        view?.post {
            checkAllElementsVisibility()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initElementTrackers()
    }

    private fun checkAllElementsVisibility() {
        // Checks run 200 ms after the posted callback, letting layout settle; nothing is scheduled
        // if the view is gone.
        view?.postDelayed({
            elementTrackers.forEach { it.checkVisibilityAndReport() }
        }, 200L)
    }

    private fun resetAllElementExposures() {
        elementTrackers.forEach { it.reset() }
    }

    /**
     * Each call appends a tracker that is checked and reset with all the others; the list is
     * cleared only in onDestroy.
     */
    protected fun registerElementTracker(
        view: View,
        page: String,
        objType: String = "",
        ctxMap: MutableMap<String, String> = mutableMapOf(),
        extraMap: MutableMap<String, String> = mutableMapOf()
    ) {
        elementTrackers.add(
            ElementTracker(
                view,
                page,
                objType,
                ctxMap, extraMap
            )
        )
    }

    // 子类可以重写这个方法来初始化元素跟踪器, 主要用于实现 View 可见埋点
    // 所有调用 registerElementTracker 函数必须要在 initElementTrackers 方法中
    open fun initElementTrackers() {
    }

    // 子类可以重写这个方法来注册观察者
    open fun registerObservers() {
    }
}
