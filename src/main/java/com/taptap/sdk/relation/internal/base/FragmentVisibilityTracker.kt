/*
 * Derives one visible flag for a fragment from two inputs, resumed state and hidden state, and
 * reports it through the callback only when the flag changes. Resume and pause events come from an
 * observer attached to each new view lifecycle. The owner must forward hidden changes through
 * onHiddenChanged. checkCurrentVisibility re-reads both inputs from the fragment, and release
 * detaches the observer from the current view lifecycle.
 */
package com.taptap.sdk.relation.internal.base

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import java.lang.ref.WeakReference

internal class FragmentVisibilityTracker(
    fragment: Fragment,
    private val onVisibilityChanged: (Boolean) -> Unit
) {
    /**
     * Held weakly so the tracker does not keep the fragment alive; checkCurrentVisibility and
     * release return early once it is gone.
     */
    private val fragmentRef = WeakReference(fragment)

    private val mainHandler = Handler(Looper.getMainLooper())
    private var isResumed = fragment.isResumed
    private var isHidden = fragment.isHidden
    /**
     * Starts false, so the first visible computation fires the callback with true, while a start
     * that is hidden or paused stays silent.
     */
    private var isCurrentlyVisible = false
    private val lifecycleObserver =
        LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    isResumed = true
                    updateVisibility()
                }
                Lifecycle.Event.ON_PAUSE -> {
                    isResumed = false
                    updateVisibility()
                }
                else -> Unit
            }
        }

    init {
        // Re-attach the observer whenever the fragment gets a new view lifecycle
        fragment.viewLifecycleOwnerLiveData.observe(fragment) {
            it?.lifecycle?.addObserver(lifecycleObserver)
            // Posted to the main looper, so the fragment flags are read in a later message after
            // this observer call has returned.
            mainHandler.post {
                isResumed = fragment.isResumed
                isHidden = fragment.isHidden
                updateVisibility()
            }
        }
    }

    private fun updateVisibility() {
        // Visible only when resumed and not hidden; for example, resumed but hidden gives false.
        val isVisible = isResumed && !isHidden
        if (isVisible != isCurrentlyVisible) {
            isCurrentlyVisible = isVisible
            onVisibilityChanged.invoke(isVisible)
        }
    }

    fun checkCurrentVisibility() {
        val fragment = fragmentRef.get()  ?: return
        isResumed = fragment.isResumed
        isHidden = fragment.isHidden
        updateVisibility()
    }

    fun onHiddenChanged(isHidden: Boolean) {
        this.isHidden = isHidden
        updateVisibility()
    }

    fun release() {
        val fragment = fragmentRef.get()  ?: return
        try {
            fragment.viewLifecycleOwnerLiveData.value?.lifecycle?.removeObserver(lifecycleObserver)
        } catch (e: Exception) {
        }
    }

    companion object {
        fun Fragment.trackVisibility(onVisibilityChanged: (Boolean) -> Unit): FragmentVisibilityTracker {
            return FragmentVisibilityTracker(this, onVisibilityChanged)
        }
    }
}
