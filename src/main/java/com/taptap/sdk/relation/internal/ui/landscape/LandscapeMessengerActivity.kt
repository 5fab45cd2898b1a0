/*
 * Shows LandscapeMessengerFragment in a landscape screen whose window fills the display. onCreate
 * locks the orientation, sets the layout, stretches and centers the window, pads the fragment
 * container by the system bar insets, and only then replaces the container's content with a new
 * fragment. The inherited showSystemBars is called with false on resume and on configuration
 * changes, and with true on pause. finish adds a slide animation to the close.
 */
package com.taptap.sdk.relation.internal.ui.landscape

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.base.BaseMessengerActivity

internal class LandscapeMessengerActivity : BaseMessengerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lock is also requested in onResume, so it is set again each time the screen returns
        // to the foreground.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        setContentView(R.layout.activity_landscape_messenger)

        window.setLayout(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        window.setGravity(Gravity.CENTER)

        // Handle system bars insets
        handleSystemBarsInsets()

        // Load landscape fragment
        supportFragmentManager.beginTransaction()
            .replace(R.id.landscape_fragment_container, LandscapeMessengerFragment())
            .commitAllowingStateLoss()
    }

    /**
     * This runs only when the activity handles a configuration change itself instead of being
     * recreated. It repeats the resumed-state showSystemBars(false) call after the change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        showSystemBars(false)
    }

    private fun handleSystemBarsInsets() {
        val container = findViewById<ViewGroup>(R.id.landscape_fragment_container)
        // The container is padded by the system bar insets, so a 24px top bar gives 24px of top
        // padding. Returning CONSUMED keeps the fragment's views from applying the same insets a
        // second time.
        ViewCompat.setOnApplyWindowInsetsListener(container) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(
                insets.left,
                insets.top,
                insets.right,
                insets.bottom
            )
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onResume() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        super.onResume()
        showSystemBars(false)
    }

    override fun onPause() {
        super.onPause()
        // Reverses the showSystemBars(false) call that onResume makes.
        showSystemBars(true)
    }

    override fun finish() {
        // overridePendingTransition is called after super.finish so the slide animations apply to
        // this close.
        super.finish()
        // 动画效果
        overridePendingTransition(
            R.anim.anim_landscape_slide_enter,
            R.anim.anim_landscape_slide_exit
        )
    }
}
