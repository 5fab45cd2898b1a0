/*
 * Base dialog for messenger screens that share one activity-scoped MessengerViewModel and report
 * page and element exposure. The page tracker follows the fragment lifecycle and its hidden state.
 * Element trackers are checked after every layout pass, on resume and on unhide, and are reset on
 * pause so the next showing reports them again. onStart makes the window centered and transparent,
 * full width and content height, unless a subclass overrides the size. Subclasses register element
 * trackers in initElementTrackers, which runs from onViewCreated before the layout listener is
 * attached.
 */
package com.taptap.sdk.relation.internal.base

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import androidx.annotation.CallSuper
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewModelScope
import com.taptap.sdk.components.androidx.extension.createViewModelLazy
import com.taptap.sdk.relation.internal.track.tracker.ElementTracker
import com.taptap.sdk.relation.internal.track.tracker.PageTracker
import com.taptap.sdk.relation.internal.viewmodel.MessengerViewModel
import kotlinx.coroutines.launch

 abstract class BaseMessengerDialogFragment : DialogFragment() {

     /**
      * Resolved from the activity's ViewModelStore and factory, so every fragment of the same
      * activity gets the same instance; because of requireActivity, first access must happen while
      * attached.
      */
     internal val activityViewModel: MessengerViewModel by createViewModelLazy(
         MessengerViewModel::class,
         { requireActivity().viewModelStore },
         { requireActivity().defaultViewModelProviderFactory }
     )

     /**
      * Read once, when pageTracker is built, so an override must already hold its entries by
      * onCreate; later changes never reach the page tracker.
      */
     open val trackCtxMap: Map<String, String> = mutableMapOf()

     private val elementTrackers = mutableListOf<ElementTracker>()

    /**
     * True until the first onPause, so subclasses can tell the first resume from later ones.
     */
    protected var isFirstShown = true

    protected abstract val trackPage: String

    /**
     * Built lazily on its first access in onCreate, which is why trackPage must return its value
     * by then.
     */
    private val pageTracker: PageTracker by lazy {
        PageTracker(trackPage, trackCtxMap.toMutableMap())
    }

    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Meant to be called from initElementTrackers; each call appends, so registering one view
     * twice yields two trackers that report separately.
     */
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
        elementTrackers.forEach { tracker ->
            tracker.checkVisibilityAndReport()
        }
    }

    private fun resetAllElementExposures() {
        elementTrackers.forEach { tracker ->
            tracker.reset() // 让每个元素重新记录一次曝光
        }
    }

    private fun setupViewTreeListeners(targetView: View) {
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            checkAllElementsVisibility()
        }
        // Skipped when the observer is no longer alive; the listener stays stored so removal can
        // still be attempted.
        targetView.viewTreeObserver.takeIf { it.isAlive }?.addOnGlobalLayoutListener(globalLayoutListener)
    }

    private fun removeViewTreeListeners() {
        // Works on the view's current observer; if that observer is dead, nothing is removed.
        view?.viewTreeObserver?.takeIf { it.isAlive }?.apply {
            globalLayoutListener?.let { removeOnGlobalLayoutListener(it) }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the page tracker react to this fragment's lifecycle events.
        lifecycle.addObserver(pageTracker)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // A window feature must be requested before any content is added to the dialog.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        removeViewTreeListeners()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // 将Fragment当前的可见性同步给页面埋点处理器
        pageTracker.setFragmentVisible(!hidden)
        // Posted so the check runs after the pending layout pass, when view bounds are current.
        if (!hidden) {
            // 当组件重新变为可见时，主动执行一次曝光检查
            view?.post { checkAllElementsVisibility() }
        }
    }

    override fun onPause() {
        super.onPause()
        isFirstShown = false
        // Clearing recorded exposures makes the check on the next onResume report visible elements
        // again.
        resetAllElementExposures()
    }

    override fun onResume() {
        super.onResume()
        view?.post { checkAllElementsVisibility() }
    }

    override fun onStart() {
        super.onStart()

        // region 调整Dialog横向显示效果

        dialog?.window?.run {
            val layoutParams = this.attributes

            this.setGravity(Gravity.CENTER)
            this.setBackgroundDrawableResource(android.R.color.transparent)
            // For example, an override returning 600 gives a 600-pixel height, while the default 0
            // falls back to WRAP_CONTENT; width likewise falls back to MATCH_PARENT.
            layoutParams.height = if (overrideDialogHeight() > 0) overrideDialogHeight() else ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.width = if (overrideDialogWidth() > 0) overrideDialogWidth() else ViewGroup.LayoutParams.MATCH_PARENT

            // Assigning attributes back is what applies the changed LayoutParams to the window.
            this.attributes = layoutParams


        }

        // endregion
    }

    /**
     * Values of zero or less keep the default MATCH_PARENT width.
     */
    open fun overrideDialogWidth(): Int {
        return 0
    }

    open fun overrideDialogHeight(): Int {
        return 0
    }

    /**
     * 在这里注册所有Activity级别的观察者
     */
    open fun registerObservers() {
        // option:向调用者提供默认的空实现，即调用该函数不必须重写，可以在这里进行观察者的初始化。
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 在Activity级ViewModel的协程作用域中注册观察者
        activityViewModel.viewModelScope.launch {
            registerObservers()
        }
        // Trackers must exist before the listener is attached, because the first layout pass
        // triggers a visibility check.
        initElementTrackers()
        setupViewTreeListeners(view)
    }
}
