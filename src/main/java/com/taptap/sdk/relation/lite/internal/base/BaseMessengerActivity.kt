/*
 * Base Activity that draws edge to edge behind transparent system bars, picks light or dark bar
 * icons from the night-mode setting, and watches the soft keyboard. onCreate runs the immersive
 * setup first, then reads the screen, status bar and navigation bar heights, then installs a
 * global layout listener. That listener compares the visible frame against the first height it
 * measured, decides whether the keyboard is shown and reports heights and show or hide events to
 * TapRelationLiteInternal. On API 30+ an insets listener pads the decor view by the system bars;
 * below 30 the layout listener pads the content view instead. onDestroy removes the insets
 * listener and cancels lifecycleScope.
 */
package com.taptap.sdk.relation.lite.internal.base

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowInsets
import com.taptap.sdk.relation.lite.internal.TapRelationLiteInternal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

@Suppress("DEPRECATION")
open class BaseMessengerActivity : Activity() {
    /**
     * Runs on the main thread; SupervisorJob keeps one failing child from cancelling its siblings.
     * It is cancelled in onDestroy, after which it starts no new coroutines.
     */
    protected val lifecycleScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Recomputed on every global layout pass and reset to false in onDestroy; subclasses read it.
     */
    protected var isKeyboardVisible: Boolean = false
    /**
     * Pixels the keyboard covers, or 0 while it is hidden; below API 30 the navigation bar height
     * is taken off.
     */
    private var keyboardHeight = 0
    private var rootView: View? = null
    private var statusBarHeight = 0
    private var navigationBarHeight = 0
    /**
     * Baseline visible-frame height, taken from the first layout pass and replaced only while it
     * is still 0.
     */
    private var rootViewHeight = 0
    /**
     * Read once in onCreate; it stays 0 before that, which makes the 15% keyboard threshold 0.
     */
    private var screenHeight = 0
    private val lastVisibleArea = Rect()

    protected val isNightMode: Boolean
        get() {
            // Masks uiMode down to its night bits, so only an explicit night setting gives true;
            // "not night" and "undefined" both count as day.
            return (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        }

    /**
     * Only acts below API 30. In night mode it clears the light-bar flags so the bar icons are
     * light; in day mode it sets them so the icons are dark.
     */
    private fun setLegacySystemBarsAppearance() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            try {
                if (isNightMode) {
                    // ANDing with the inverted flags clears just those two bits and keeps every
                    // other visibility flag already set.
                    window.decorView.systemUiVisibility = window.decorView.systemUiVisibility
                        .and(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv())
                        .and(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv())
                } else {
                    window.decorView.systemUiVisibility = window.decorView.systemUiVisibility
                        .or(
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        )
                        .or(
                            View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                        )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * API 30+ counterpart of the legacy method. setSystemBarsAppearance changes only the bits
     * named in its mask, so passing the inverted flag with that flag as mask leaves the bit at 0,
     * and passing the flag itself sets it.
     */
    private fun setSystemBarsAppearance() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                val controller = window.insetsController

                controller?.let {
                    if (isNightMode) {
                        it.setSystemBarsAppearance(
                            android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS.inv(),
                            android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        )
                        it.setSystemBarsAppearance(
                            android.view.WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS.inv(),
                            android.view.WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                        )
                    } else {
                        it.setSystemBarsAppearance(
                            android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                            android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        )
                        it.setSystemBarsAppearance(
                            android.view.WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                            android.view.WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Makes both bars transparent and lets content run under them, using the insets API on 30+ and
     * visibility flags below; any exception is printed and the activity carries on without
     * immersion.
     */
    private fun setupImmersiveMode() {
        try {
            window.statusBarColor = android.graphics.Color.TRANSPARENT
            window.navigationBarColor = android.graphics.Color.TRANSPARENT

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Content is no longer inset automatically; setupWindowInsetsCallbackForR supplies
                // the padding instead.
                window.setDecorFitsSystemWindows(false)

                // Deferred through the decor view's message queue, so the appearance and the
                // swipe-to-show behavior are applied after the current onCreate work.
                window.decorView.post {
                    setSystemBarsAppearance()

                    window.insetsController?.setSystemBarsBehavior(
                        android.view.WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    )
                }
            } else {
                // LAYOUT_* flags lay content out under both bars while keeping the layout stable;
                // IMMERSIVE_STICKY makes bars that were hidden by swipe come back only briefly.
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        )

                setLegacySystemBarsAppearance()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Tears down what onCreate installed: the keyboard flag, the API 30+ insets listener and the
     * coroutine scope.
     */
    override fun onDestroy() {
        super.onDestroy()

        isKeyboardVisible = false

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.decorView.setOnApplyWindowInsetsListener(null)
        }

        lifecycleScope.cancel()
    }

    /**
     * Needs rootView set first; if it is null no listener is added and keyboard state never
     * changes.
     */
    private fun setupKeyboardDetection() {
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // One Rect is reused for every layout pass instead of being allocated each time.
            private val r = Rect()

            override fun onGlobalLayout() {
                rootView?.getWindowVisibleDisplayFrame(r)

                // The first frame measured becomes the no-keyboard baseline for all later passes.
                if (rootViewHeight == 0) {
                    rootViewHeight = r.height()
                }

                // Example: baseline 2000, current frame 1200, screen 2400 gives a difference of
                // 800; the threshold is 2400 * 0.15 = 360, so the keyboard counts as visible.
                val heightDifference = rootViewHeight - r.height()
                val wasKeyboardVisible = isKeyboardVisible

                // The keyboard counts as shown once it takes more than 15% of the screen height
                isKeyboardVisible = heightDifference > (screenHeight * 0.15)

                if (isKeyboardVisible) {
                    keyboardHeight = heightDifference

                    // Below API 30 the frame also loses the navigation bar, so its height is
                    // subtracted and clamped at 0: 800 with a 126 bar gives 674.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        keyboardHeight = (keyboardHeight - navigationBarHeight).coerceAtLeast(0)
                    }
                } else {
                    keyboardHeight = 0
                }

                // The first argument is the raw frame difference while the keyboard is shown and
                // the navigation bar height while it is hidden; the second is the adjusted
                // keyboardHeight.
                TapRelationLiteInternal.notifyKeyboardHeightChange(
                    if (isKeyboardVisible) heightDifference else navigationBarHeight,
                    keyboardHeight
                )

                // Show and hide events fire only on a change of state, while the height
                // notification above goes out on every layout pass.
                if (isKeyboardVisible != wasKeyboardVisible) {
                    if (isKeyboardVisible) {
                        TapRelationLiteInternal.notifyKeyboardShow()
                    } else {
                        TapRelationLiteInternal.notifyKeyboardHidden()
                    }
                }

                // Below API 30, keeps content below the status bar and above the navigation bar;
                // on API 30+ the insets listener pads the decor view instead. The right
                // padding is always 0.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    rootView?.setPadding(
                        r.left,
                        statusBarHeight,
                        0,
                        navigationBarHeight
                    )
                }

                lastVisibleArea.set(r)
            }
        })
    }

    /**
     * On API 30+ pads the decor view by the left and right system-bar insets, the status bar at
     * the top and the navigation bar at the bottom. The IME inset is not added, so the keyboard
     * does not change this padding; keyboard state comes from the layout listener.
     */
    private fun setupWindowInsetsCallbackForR() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.decorView.setOnApplyWindowInsetsListener { v, insets ->
                val isImeVisible = insets.isVisible(WindowInsets.Type.ime())
                val keyboardInsets = insets.getInsets(WindowInsets.Type.ime())
                val bottomKeyboardInset = keyboardInsets.bottom
                val navInsets = insets.getInsets(WindowInsets.Type.navigationBars())
                val bottomNavInset = navInsets.bottom
                val statusBarInsets = insets.getInsets(WindowInsets.Type.statusBars())
                val topStatusBarInset = statusBarInsets.top

                v.setPadding(
                    insets.getInsets(WindowInsets.Type.systemBars()).left,
                    topStatusBarInset,
                    insets.getInsets(WindowInsets.Type.systemBars()).right,
                    bottomNavInset
                )

                // The insets are returned as they came in rather than consumed.
                insets
            }
        }
    }

    /**
     * Order matters: immersive setup comes before the views are read, and rootView and the bar
     * heights must be set before setupKeyboardDetection, whose listener uses them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupImmersiveMode()

        rootView = findViewById(android.R.id.content)

        screenHeight = resources.displayMetrics.heightPixels

        // getIdentifier returns 0 when the platform has no such dimension, and then the height
        // stays 0.
        val statusBarResourceId = resources.getIdentifier(
            "status_bar_height", "dimen", "android"
        )
        if (statusBarResourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(statusBarResourceId)
        }

        val navBarResourceId = resources.getIdentifier(
            "navigation_bar_height", "dimen", "android"
        )
        if (navBarResourceId > 0) {
            navigationBarHeight = resources.getDimensionPixelSize(navBarResourceId)
        }

        setupKeyboardDetection()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            setupWindowInsetsCallbackForR()
        }
    }

    /**
     * On API 30+ shows or hides both system bars through the insets controller. Below 30 it
     * replaces the whole visibility flag set, so flags set elsewhere are lost; light-bar flags are
     * included only in day mode.
     */
    protected fun showSystemBars(show: Boolean) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val insetsController = window.insetsController
                insetsController?.let {
                    if (show) {
                        it.show(WindowInsets.Type.systemBars())
                    } else {
                        it.hide(WindowInsets.Type.systemBars())
                    }
                }
            } else {
                @Suppress("DEPRECATION")
                if (show) {
                    window.decorView.systemUiVisibility = when {
                        isNightMode -> (
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                )

                        else -> (
                                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                        or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                )
                    }
                } else {
                    // Hiding adds HIDE_NAVIGATION, FULLSCREEN and IMMERSIVE_STICKY, so a swipe
                    // brings the bars back only briefly.
                    window.decorView.systemUiVisibility = when {
                        isNightMode -> (
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                )

                        else -> (
                                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                        or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
