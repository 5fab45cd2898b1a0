/*
 * Lets SDK modules hear activity lifecycle events and the app's foreground and background
 * switches. Each method has an empty default, so a listener overrides only the events it needs;
 * TapActivityLifecycleTracker calls them.
 */
package com.taptap.sdk.base.utils.lifecycle

import android.app.Activity
import android.content.Context
import android.os.Bundle

/** The activities' lifecycle, and the app's coming to the foreground or going to the background. */
interface TapActivityLifecycleCallbacks {
    fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    fun onActivityStarted(activity: Activity) {}
    fun onActivityResumed(activity: Activity) {}
    fun onActivityPaused(activity: Activity) {}
    fun onActivityStopped(activity: Activity) {}
    fun onActivityDestroyed(activity: Activity) {}
    fun onForeground(context: Context) {}
    fun onBackground(context: Context) {}
}
