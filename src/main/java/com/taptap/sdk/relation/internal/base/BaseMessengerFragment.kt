/*
 * Base fragment for messenger screens that share the activity-scoped MessengerViewModel and report
 * page and element exposure. The page tracker observes the lifecycle and the hidden state. Element
 * trackers are registered in initElementTrackers from onViewCreated and are checked after a 200 ms
 * delay on resume or unhide. They are reset on pause or hide, so each showing reports once.
 * Observers are registered from onAttach, before any view exists, and onDestroy drops all
 * trackers.
 */
package com.taptap.sdk.relation.internal.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.taptap.sdk.components.androidx.extension.createViewModelLazy
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.relation.internal.track.tracker.ElementTracker
import com.taptap.sdk.relation.internal.track.tracker.PageTracker
import com.taptap.sdk.relation.internal.viewmodel.MessengerViewModel

 abstract class BaseMessengerFragment : Fragment() {

     internal val activityViewModel: MessengerViewModel by createViewModelLazy(
         MessengerViewModel::class,
         { requireActivity().viewModelStore },
         { requireActivity().defaultViewModelProviderFactory }
     )

     /**
      * Copied when pageTracker is first built in onCreate; later changes are not seen by the page
      * tracker.
      */
     open val trackCtxMap: Map<String, String> = mutableMapOf()

     private val elementTrackers = mutableListOf<ElementTracker>()

    protected var isFirstShown = true

    protected abstract val trackPage: String

    private val pageTracker: PageTracker by lazy {
        // Lazy creation happens on first access in onCreate, so trackPage must already return its
        // value there.
        PageTracker(trackPage, trackCtxMap.toMutableMap())
    }

    /**
     * Obtained from the SDK-wide context rather than the host activity, and cached after first
     * use.
     */
    protected val imeService by lazy {
        TapTapKit.context.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
    }

    protected fun registerElementTracker(
        view: View,
        page: String,
        objType: String = "",
        ctxMap: Map<String, String> = mutableMapOf(),
        extraMap: Map<String, String> = mutableMapOf(),
    ) {
        elementTrackers.add(
            ElementTracker(
                view,
                page,
                objType,
                ctxMap,
                extraMap
            )
        )
    }

    open fun initElementTrackers() {
        // option:向调用者提供默认的空实现，即调用者需要元素埋点时重写此方法进行注册，不需要元素埋点的可以不重写。
    }

    private fun checkAllElementsVisibility() {
        // A resume posts this method, which then waits another 200 ms, so the check runs one
        // message-queue turn plus 200 ms after onResume; it is skipped entirely if the view is
        // null.
        view?.postDelayed({
            elementTrackers.forEach { tracker ->
                tracker.checkVisibilityAndReport()
            }
        }, 200) // 等待200毫秒，让视图稳定
    }

    private fun resetAllElementExposures() {
        elementTrackers.forEach { tracker ->
            tracker.reset() // 让每个元素重新记录一次曝光
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreate and onCreateView, so overrides cannot rely on the view or the page
        // tracker.
        registerObservers()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(pageTracker)
    }

    override fun onDestroy() {
        super.onDestroy()
        pageTracker.reset() // 清空埋点缓存
        // Dropping the trackers releases their view references along with the fragment.
        elementTrackers.clear() // 清理元素埋点的观察者引用
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // 将Fragment当前的可见性同步给页面埋点处理器
        pageTracker.setFragmentVisible(!hidden)
        if (!hidden) {
            // 当组件重新变为可见时，主动执行一次曝光检查
            view?.post { checkAllElementsVisibility() }
        } else {
            // Resetting on hide means the next unhide reports the elements again.
            resetAllElementExposures()
        }
    }

    override fun onPause() {
        super.onPause()
        isFirstShown = false // 第一次展示完毕
        // Clearing exposures lets the delayed check after the next onResume report visible
        // elements again.
        resetAllElementExposures()
    }

    override fun onResume() {
        super.onResume()
        view?.post { checkAllElementsVisibility() }
    }

    /**
     * 在这里注册所有Activity级别的观察者
     */
    open fun registerObservers() {
        // option:向调用者提供默认的空实现，即调用该函数不需要必须重写，同时可以在该方法内部进行观察者的初始化。
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 开始追踪你的元素
        initElementTrackers()
    }
}
