/*
 * Shows one of three fragments (invite list, user profile or apply list) in a fixed-width
 * container on a transparent full-screen window, chosen by the integer extra KEY_TARGET_PAGE.
 * Full-screen flags are set before super.onCreate and again after it. They are also reapplied
 * whenever the window regains focus. The container height is kept at screen height minus the
 * status bar, plus the navigation bar when it is visible, and is recomputed on focus and on inset
 * or system UI changes. registerObservers follows viewModel.showUserProfileTips to show or hide a
 * tips bubble. showProfileTips reads a KVUtil flag, so once a click dismisses the bubble it stays
 * hidden on later calls.
 */
package com.taptap.sdk.relation.internal.ui.landscape

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.taptap.sdk.kit.internal.extensions.gone
import com.taptap.sdk.kit.internal.extensions.isLandscape
import com.taptap.sdk.kit.internal.extensions.toPx
import com.taptap.sdk.kit.internal.extensions.visible
import com.taptap.sdk.kit.internal.utils.KVUtil
import com.taptap.sdk.kit.internal.utils.getScreenHeight
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.base.BaseMessengerActivity
import com.taptap.sdk.relation.internal.ui.landscape.applylist.LandscapeApplyListFragment
import com.taptap.sdk.relation.internal.ui.landscape.invitelist.LandscapeInviteListFragment
import com.taptap.sdk.relation.internal.ui.user.MessengerUserProfileLandscapeFragment
import com.taptap.sdk.relation.internal.ui.user.MessengerUserProfilePortraitFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class MessengerDialogActivity : BaseMessengerActivity() {

    companion object {
        /**
         * KVUtil key for the tips bubble. Any value above 0 means the user has already dismissed
         * it.
         */
        private const val KEY_USER_PROFILE_TIPS_SHOWN = "KEY_USER_PROFILE_TIPS_SHOWN"
        /**
         * Container width, converted with toPx in adjustLayoutForFullScreen.
         */
        private const val LANDSCAPE_DIALOG_WIDTH = 300f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and setContentView, so the window flags and transparent
        // background are in place before content is attached.
        applyFullscreenBeforeCreate()
        super.onCreate(savedInstanceState)

        setupFullScreen()

        setContentView(R.layout.activity_landscape_dialog)
        // Clears the margins, fixes the width and sets the height to WRAP_CONTENT. Targets 2 and
        // 4, and every later updateContainerHeight call, overwrite this height.
        adjustLayoutForFullScreen()

        setupSystemBarChangeListener()

        // If the key is missing, the value defaults to 2. If there are no extras at all, the value
        // is null and the else branch is used.
        val targetType = intent.extras?.getInt("KEY_TARGET_PAGE", 2)

        val targetFragment = when (targetType) {
            // Invite list
            2 -> {
                val teamId = intent.extras?.getString("KEY_TEAM_ID", "")?:""
                findViewById<android.widget.FrameLayout>(R.id.landscape_dialog_container)?.let { container ->
                    val layoutParams = container.layoutParams
                    // For example, a screen height of 1080 with a 63px status bar and a visible
                    // 126px navigation bar gives 891. If the navigation bar is hidden, the result
                    // is 1017.
                    layoutParams.height = getScreenHeight(this) - getSystemBarHeight()
                    container.layoutParams = layoutParams
                }
                LandscapeInviteListFragment.newInstance(teamId)
            }

            // User profile
            3 -> {
                val openId = intent.extras?.getString("KEY_OPEN_ID", "")?:""
                val unionId = intent.extras?.getString("KEY_UNION_ID", "")?:""
                // The orientation is checked only here, so the profile variant is fixed when the
                // activity is created.
                if (isLandscape()) {
                    MessengerUserProfileLandscapeFragment.newInstance(openId, unionId)
                } else {
                    MessengerUserProfilePortraitFragment.newInstance(openId, unionId)
                }
            }

            // Apply list
            4 -> {
                findViewById<android.widget.FrameLayout>(R.id.landscape_dialog_container)?.let { container ->
                    val layoutParams = container.layoutParams
                    layoutParams.height = getScreenHeight(this) - getSystemBarHeight()
                    container.layoutParams = layoutParams
                }
                LandscapeApplyListFragment.newInstance()
            }

            else -> {
                // This is the invite list without a team id, used for null or unknown target
                // values.
                LandscapeInviteListFragment.newInstance()
            }
        }
        // Whichever fragment was chosen is added under the tag "invite_list".
        supportFragmentManager.beginTransaction()
            .add(
                R.id.landscape_dialog_container,
                targetFragment,
                "invite_list"
            )
            .show(targetFragment)
            .commitAllowingStateLoss()

        registerObservers()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Regaining focus, for example after transient bars were swiped in, hides the bars again
        // and resizes the container.
        if (hasFocus) {
            setupFullScreen()
            updateContainerHeight()
        }
    }

    private fun adjustLayoutForFullScreen() {
        findViewById<android.widget.FrameLayout>(R.id.landscape_dialog_container)?.let { container ->
            val params = container.layoutParams
            // Margins are zeroed only if the layout params support them.
            if (params is ViewGroup.MarginLayoutParams) {
                params.topMargin = 0
                params.bottomMargin = 0
            }
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.width = LANDSCAPE_DIALOG_WIDTH.toPx()
            container.layoutParams = params
        }
    }

    private fun setupSystemBarChangeListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and above, every insets dispatch recomputes the height. The insets are
            // returned unchanged so child views still receive them.
            window.decorView.setOnApplyWindowInsetsListener { _, insets ->
                updateContainerHeight()
                insets
            }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.setOnSystemUiVisibilityChangeListener {
                updateContainerHeight()
            }
        }
    }

    private fun getSystemBarHeight(): Int {
        val statusBarHeight = getStatusBarHeight()
        val navigationBarHeight = getNavigationBarHeight()
        // The navigation bar height is subtracted only while the bar is visible.
        return if (isNavigationBarVisible()) {
            statusBarHeight + navigationBarHeight
        } else {
            statusBarHeight
        }
    }

    private fun updateContainerHeight() {
        findViewById<android.widget.FrameLayout>(R.id.landscape_dialog_container)?.let { container ->
            val params = container.layoutParams
            params.height = getScreenHeight(this) - getSystemBarHeight()
            container.layoutParams = params
        }
    }

    private fun applyFullscreenBeforeCreate() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // With a transparent window background, only the container draws anything.
        window.setBackgroundDrawableResource(android.R.color.transparent)
        
        // Before API 30 the deprecated visibility flags are set here. On API 30 and above,
        // setupFullScreen uses the insets controller instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
    }

    private fun setupFullScreen() {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.let { controller ->
                controller.hide(
                    WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
                )
                // Hidden bars reappear only temporarily when the user swipes from an edge.
                controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
        
        // Lets content draw under the system bar areas instead of being inset by them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    private fun getStatusBarHeight(): Int {
        // Looks up the framework dimension by name. If it is not found, the id is 0 and the height
        // counts as 0.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    private fun getNavigationBarHeight(): Int {
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    private fun isNavigationBarVisible(): Boolean {
        val decorView = window.decorView
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // If the controller or rootWindowInsets is null, for example before the view is
            // attached, the bar counts as hidden and only the status bar height is subtracted.
            window.insetsController?.let {
                decorView.rootWindowInsets?.isVisible(android.view.WindowInsets.Type.navigationBars()) ?: false
            } ?: false
        } else {
            @Suppress("DEPRECATION")
            val visibility = decorView.systemUiVisibility
            (visibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0
        }
    }

    private fun registerObservers() {
        lifecycleScope.launch {
            // collectLatest restarts the handler for each new value. lifecycleScope cancels
            // collection when the activity is destroyed.
            viewModel.showUserProfileTips.collectLatest { isShow ->
                if (isShow) {
                    showProfileTips()
                } else {
                    // The arrow is hidden only when the container exists.
                    findViewById<ViewGroup>(R.id.user_profile_tips_container)?.let { container ->
                        findViewById<View>(R.id.user_profile_tips_arrow)?.let { it.gone() }
                        container.gone()
                    }
                }
            }
        }
    }

    fun showProfileTips() {
        val container = findViewById<ViewGroup>(R.id.user_profile_tips_container) ?: return

        // The default of 0 means the tips show for a user who has never dismissed them.
        val isTipsShown = KVUtil.getInt(KEY_USER_PROFILE_TIPS_SHOWN, 0) > 0
        
        if (isTipsShown) {
            findViewById<View>(R.id.user_profile_tips_arrow)?.let { it.gone() }
            container.gone()
            return
        }

        findViewById<View>(R.id.user_profile_tips_arrow)?.let { it.visible() }
        container.visible()

        // Clicking hides both views and stores 1, so every later call returns early with the
        // bubble hidden.
        container.setOnClickListener {
            findViewById<View>(R.id.user_profile_tips_arrow)?.let { it.gone() }
            container.gone()
            KVUtil.putInt(KEY_USER_PROFILE_TIPS_SHOWN, 1)
        }
    }
}
