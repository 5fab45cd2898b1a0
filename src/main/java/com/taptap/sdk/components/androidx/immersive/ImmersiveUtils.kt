/*
 * Switches a window to immersive mode through WindowInsetsControllerCompat.
 */
package com.taptap.sdk.components.androidx.immersive

import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

object ImmersiveUtils {
    /** Hides the status and navigation bars; a swipe shows them for a while. */
    fun applyImmersiveSettgings(window: Window) {
        WindowCompat.getInsetsController(window, window.decorView)?.apply {
            hide(WindowInsetsCompat.Type.systemBars())
            // Bars swiped into view overlay the content briefly and hide again without this being
            // applied again.
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }
}
