/*
 * Base platform Fragment that reports page exposure and session time, plus element exposure
 * through ElementTracker. A session runs only while the fragment is resumed, visible and the app
 * is in the foreground. updateTrackingState starts a session with a page view when all three hold,
 * and reports the duration when any of them stops holding. Element trackers are registered from
 * initElementTrackers in onViewCreated, checked on every global layout and after resume or unhide,
 * reset on pause and cleared when the view goes away.
 */
package com.taptap.sdk.relation.lite.internal.base

import android.app.Fragment
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.http.TapTime
import com.taptap.sdk.relation.lite.internal.RelationLiteTracker
import com.taptap.sdk.relation.lite.internal.track.tracker.ElementTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren

abstract class BaseMessengerFragment : Fragment() {
    /**
     * Main.immediate runs launches made from the main thread at once, without re-dispatching.
     * onDestroyView cancels only the children; onDestroy cancels the scope itself.
     */
    protected val lifecycleScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
    /**
     * Looked up from TapTapKit.context on first use.
     */
    protected val imeService: InputMethodManager by lazy {
        TapTapKit.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }
    protected abstract val layoutRes: Int
    protected abstract val trackPage: String
    open fun initElementTrackers() {}
    /**
     * The reports write "is_resume" into this same map in place, so the key stays in it between
     * reports.
     */
    open val trackCtxMap: MutableMap<String, String> = mutableMapOf()
    private val elementTrackers = mutableListOf<ElementTracker>()

    private var startTimeMillis: Long = 0L
    private var isResumed: Boolean = false
    private var isTracking: Boolean = false
    private var isFragmentVisible = true
    private var isAppInForeground = true
    /**
     * Reports send "is_resume" = "0" while this is true; it turns false after the first session
     * ends or the first onPause.
     */
    protected var isFirstShown = true
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null


    private fun checkAllElementsVisibility() {
        elementTrackers.forEach { it.checkVisibilityAndReport() }
    }

    /**
     * Call from initElementTrackers. The list is cleared in onDestroyView, so trackers must be
     * registered again for each new view.
     */
    protected fun registerElementTracker(
        view: View,
        page: String,
        objType: String = "",
        ctxMap: MutableMap<String, String> = mutableMapOf(),
        extraMap: MutableMap<String, String> = mutableMapOf()
    ) {
        elementTrackers.add(ElementTracker(view, page, objType, ctxMap, extraMap))
    }

    /**
     * Removal happens only while the observer is alive.
     */
    private fun removeViewTreeListeners() {
        view?.viewTreeObserver?.let { observer ->
            if (observer.isAlive) {
                globalLayoutListener?.let {
                    observer.removeOnGlobalLayoutListener(it)
                }
            }
        }
    }

    private fun reportExposure() {
        if (trackPage.isNotEmpty()) {
            // apply writes into trackCtxMap and passes that same map, so the tracker receives the
            // updated shared map.
            RelationLiteTracker.pageView(trackPage, trackCtxMap.apply {
                this["is_resume"] = if(isFirstShown) "0" else "1"
            })
        }
    }

    private fun reportSessionDuration(durationMillis: Long) {
        if (trackPage.isNotEmpty()) {
            RelationLiteTracker.pageTime(trackPage, durationMillis, trackCtxMap.apply {
                this["is_resume"] = if(isFirstShown) "0" else "1"
            })
        }
    }

    private fun resetAllElementExposures() {
        elementTrackers.forEach { it.reset() }
    }

    private fun setupViewTreeListeners(view: View) {
        // Kept in a field so removeViewTreeListeners can detach this exact listener later.
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            checkAllElementsVisibility()
        }

        view.viewTreeObserver?.let { observer ->
            if (observer.isAlive) {
                observer.addOnGlobalLayoutListener(globalLayoutListener)
            }
        }
    }

    private fun startTracking() {
        isTracking = true
        startTimeMillis = TapTime.currentTimeInMillis
    }

    /**
     * Does nothing unless a session is running, so repeated calls from onPause, onDestroyView and
     * reset report the duration only once.
     */
    private fun stopTracking() {
        if (!isTracking) return

        isTracking = false
        val duration = TapTime.currentTimeInMillis - startTimeMillis
        reportSessionDuration(duration)
        if(isFirstShown) {
            isFirstShown = false
        }
    }

    /**
     * Example: resumed, visible and foreground starts a session and reports one page view; pausing
     * then flips shouldTrack to false and reports the elapsed time. A second start while already
     * tracking does nothing.
     */
    private fun updateTrackingState() {
        val shouldTrack = isResumed && isFragmentVisible && isAppInForeground

        if (shouldTrack) {
            if (!isTracking) {
                startTracking()
                reportExposure()
            }
        } else {
            if (isTracking) {
                stopTracking()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(layoutRes, container, false)
    }

    /**
     * reset reports a session still running, which is normally already stopped in onDestroyView;
     * the scope is then cancelled for good.
     */
    override fun onDestroy() {
        super.onDestroy()
        reset()
        elementTrackers.clear()
        lifecycleScope.cancel()
    }

    /**
     * Session time is reported before the view goes away. Running coroutines are cancelled; the
     * scope stays usable for a new view.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        if (isTracking) {
            stopTracking()
        }

        removeViewTreeListeners()
        elementTrackers.clear()

        // Only running children are cancelled, so the scope's own job stays alive for a recreated
        // view.
        lifecycleScope.coroutineContext.cancelChildren()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        setFragmentVisible(!hidden)

        if (!hidden) {
            // Posted so the visibility check runs after the view has been laid out again.
            view?.post { checkAllElementsVisibility() }
        }
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
        // A hidden fragment's session was already stopped through setFragmentVisible, so it is not
        // touched here.
        if (isFragmentVisible) {
            updateTrackingState()
        }
        // From here on, every report sends "is_resume" = "1".
        isFirstShown = false
        // Clearing element exposures lets elements be reported again the next time they are shown.
        resetAllElementExposures()
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        if (isFragmentVisible) {
            updateTrackingState()
        }
        view?.post { checkAllElementsVisibility() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initElementTrackers()
        setupViewTreeListeners(view)
    }

    /**
     * Public way to end a running session and report its duration.
     */
    fun reset() {
        if (isTracking) {
            stopTracking()
        }
    }

    /**
     * Only a real change of visibility re-evaluates tracking, so repeated calls with the same
     * value have no effect.
     */
    fun setFragmentVisible(isFragmentVisible: Boolean) {
        if (this.isFragmentVisible != isFragmentVisible) {
            this.isFragmentVisible = isFragmentVisible
            updateTrackingState()
        }
    }
}
