/*
 * Registers with the application and forwards every activity event to the registered listeners.
 * Along the way it keeps a weak reference to the newest created or resumed activity and a count of
 * started activities. Foreground fires on the first start and background when the count drops back
 * to 0, so moving between the app's own activities raises neither.
 */
package com.taptap.sdk.base.utils.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/** Follows the app's activities from the SDK's start: the one on top, and the callbacks' events. */
object TapActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    private val callbacks = CopyOnWriteArrayList<TapActivityLifecycleCallbacks>()
    private var top: WeakReference<Activity>? = null
    private var started = 0

    fun init(application: Application) {
        // Unregistering first makes a repeated init register only once.
        application.unregisterActivityLifecycleCallbacks(this)
        application.registerActivityLifecycleCallbacks(this)
    }

    /**
     * An activity that is finishing or already collected reads as none.
     */
    fun getTopActivity(): Activity? = top?.get()?.takeUnless { it.isFinishing }

    fun registerActivityLifecycleCallbacks(callback: TapActivityLifecycleCallbacks) {
        // addIfAbsent keeps a listener from being added twice; the copy-on-write list lets a
        // listener unregister during a forEach without breaking it.
        callbacks.addIfAbsent(callback)
    }

    fun unregisterActivityLifecycleCallbacks(callback: TapActivityLifecycleCallbacks) {
        callbacks.remove(callback)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        top = WeakReference(activity)
        callbacks.forEach { it.onActivityCreated(activity, savedInstanceState) }
    }

    override fun onActivityStarted(activity: Activity) {
        if (started++ == 0) callbacks.forEach { it.onForeground(activity) }
        callbacks.forEach { it.onActivityStarted(activity) }
    }

    override fun onActivityResumed(activity: Activity) {
        top = WeakReference(activity)
        callbacks.forEach { it.onActivityResumed(activity) }
    }

    override fun onActivityPaused(activity: Activity) {
        callbacks.forEach { it.onActivityPaused(activity) }
    }

    override fun onActivityStopped(activity: Activity) {
        callbacks.forEach { it.onActivityStopped(activity) }
        // Opening B over A counts 1, 2, then back to 1 when A stops; only B's stop brings the
        // count to 0 and fires background.
        if (--started == 0) callbacks.forEach { it.onBackground(activity) }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // Clears top only if it is this activity, so destroying an older activity keeps the
        // current top.
        if (top?.get() === activity) top = null
        callbacks.forEach { it.onActivityDestroyed(activity) }
    }
}
