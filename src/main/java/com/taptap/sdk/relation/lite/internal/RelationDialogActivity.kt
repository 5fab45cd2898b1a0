/*
 * Hosts a full-screen dialog-style screen that shows either an invite list or a user profile page,
 * chosen from the intent's target page extra. Full-screen flags and a transparent background are
 * applied before super.onCreate, and the system bars are hidden again after the content view is
 * set. The fragment container gets a fixed width, and its height is recomputed as screen height
 * minus system bar heights whenever insets, system UI visibility or window focus change. A
 * collector on the data store's tips flow shows or hides the profile tips, which stay hidden once
 * a stored flag records that they were dismissed.
 */
package com.taptap.sdk.relation.lite.internal

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.FrameLayout
import com.taptap.sdk.kit.internal.extensions.gone
import com.taptap.sdk.kit.internal.extensions.isLandscape
import com.taptap.sdk.kit.internal.extensions.toPx
import com.taptap.sdk.kit.internal.extensions.visible
import com.taptap.sdk.kit.internal.utils.KVUtil
import com.taptap.sdk.kit.internal.utils.getScreenHeight
import com.taptap.sdk.relation.lite.R
import com.taptap.sdk.relation.lite.internal.base.BaseMessengerActivity
import com.taptap.sdk.relation.lite.internal.base.BaseMessengerFragment
import com.taptap.sdk.relation.lite.internal.datastore.RelationLiteDataStore
import com.taptap.sdk.relation.lite.internal.ui.landscape.invitelist.LandscapeInviteListFragment
import com.taptap.sdk.relation.lite.internal.ui.user.RelationLiteUserProfileLandscapeFragment
import com.taptap.sdk.relation.lite.internal.ui.user.RelationLiteUserProfilePortraitFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 横屏弹窗 Activity，承载邀请列表或用户资料页
 */
internal class RelationDialogActivity : BaseMessengerActivity() {

    /**
     * Order matters here: window flags first, then super.onCreate, then the content view, and only
     * then layout tweaks and listeners, because every findViewById call returns null before
     * setContentView and the layout helpers silently skip their work in that case.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // 在调用 super.onCreate 之前设置全屏和透明背景，系统创建窗口时就不会产生预览
        applyFullscreenBeforeCreate()

        super.onCreate(savedInstanceState)

        // 隐藏系统状态栏和导航栏
        setupFullScreen()
        // Must come before adjustLayoutForFullScreen and the fragment transaction, which both need
        // the landscape_dialog_container view to exist.
        setContentView(R.layout.relation_lite_activity_landscape_dialog)

        // Sets width and WRAP_CONTENT height first; the page 1 branch below and later focus or
        // insets callbacks overwrite that height.
        adjustLayoutForFullScreen()
        setupSystemBarChangeListener()

        // 获取目标页面参数
        val targetPage = intent.extras?.getInt("KEY_TARGET_PAGE", 1)

        // 初始化对应的 Fragment
        val fragment: BaseMessengerFragment = when (targetPage) {
            // getInt yields 1 when extras exist but lack the key; if the intent has no extras at
            // all, targetPage is null and falls through to the else branch, which opens the invite
            // list without a team id.
            1 -> {
                // A missing team id becomes an empty string, so the fragment always receives a
                // non-null value.
                val teamId = intent.extras?.getString("KEY_TEAM_ID", "") ?: ""
                findViewById<FrameLayout>(R.id.landscape_dialog_container)?.let { container ->
                    val layoutParams = container.layoutParams
                    val systemBarHeight = getSystemBarHeight()
                    // For example, a screen height of 1080 px with a 72 px status bar and a
                    // visible 126 px navigation bar gives a container height of 882 px.
                    layoutParams.height = getScreenHeight(this) - systemBarHeight
                    container.layoutParams = layoutParams
                }
                LandscapeInviteListFragment.newInstance(teamId)
            }

            // The profile page keeps the WRAP_CONTENT height from adjustLayoutForFullScreen until
            // updateContainerHeight runs on a focus or insets change.
            2 -> {
                // 用户详情页面
                val openId = intent.extras?.getString("KEY_OPEN_ID", "") ?: ""
                val unionId = intent.extras?.getString("KEY_UNION_ID", "") ?: ""
                // The profile fragment variant follows the current orientation, even though the
                // host is described as a landscape dialog.
                if (isLandscape()) {
                    RelationLiteUserProfileLandscapeFragment.newInstance(openId, unionId)
                } else {
                    RelationLiteUserProfilePortraitFragment.newInstance(openId, unionId)
                }
            }

            else -> LandscapeInviteListFragment.newInstance()
        }
        // 显示 Fragment
        fragmentManager
            .beginTransaction()
            .add(R.id.landscape_dialog_container, fragment, "invite_list")
            .show(fragment)
            .commitAllowingStateLoss()

        // 监听数据变更
        registerObservers()
    }

    /**
     * 注册数据变更监听
     */
    private fun registerObservers() {
        // 监听用户资料 tips 显示状态
        lifecycleScope.launch {
            // Each emitted value either shows the tips (subject to the stored dismissal flag) or
            // hides both the arrow and the container; collection is bound to the activity's
            // lifecycleScope.
            RelationLiteDataStore.showUserProfileTips.collectLatest { show ->
                if (show) {
                    showProfileTips()
                } else {
                    // 隐藏 tips
                    findViewById<ViewGroup>(R.id.user_profile_tips_container)?.let {
                        // The arrow is hidden only when the container exists, because this lookup
                        // sits inside the container's let block.
                        val tipsView = findViewById<View>(R.id.user_profile_tips_arrow)
                        tipsView?.gone()
                        it.gone()
                    }
                }
            }
        }
    }

    /**
     * Any value above 0 under KEY_USER_PROFILE_TIPS_SHOWN suppresses the tips permanently; the
     * flag is written only by the click listener below.
     */
    fun showProfileTips() {
        // 显示 tips
        val container = findViewById<ViewGroup>(R.id.user_profile_tips_container) ?: return
        // 检查是否显示过
        val shown = KVUtil.getInt("KEY_USER_PROFILE_TIPS_SHOWN", 0)
        if (shown > 0) {
            val tipsView = findViewById<View>(R.id.user_profile_tips_arrow)
            tipsView?.gone()
            container.gone()
            return
        }
        val tipsView = findViewById<View>(R.id.user_profile_tips_arrow)
        tipsView?.visible()
        container.visible()
        // Tapping the tips hides them and records the dismissal, so later true emissions from the
        // flow no longer show them.
        container.setOnClickListener {
            val tipsView = findViewById<View>(R.id.user_profile_tips_arrow)
            tipsView?.gone()
            container.gone()
            KVUtil.putInt("KEY_USER_PROFILE_TIPS_SHOWN", 1)
        }
    }

    /**
     * 在 super.onCreate 之前应用全屏设置和透明背景，避免系统创建窗口时的预览
     */
    private fun applyFullscreenBeforeCreate() {
        // 不使用 requestFeature，直接在 window 上设置标志
        // 设置全屏标志
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // 设置透明背景，避免系统预览时显示默认背景
        window.setBackgroundDrawableResource(android.R.color.transparent)

        // 对于 API < 30 的立即隐藏系统UI
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Below API 30 the legacy flags can be set at once; on newer versions, hiding is left
            // to setupFullScreen after super.onCreate.
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                )
        }
    }

    /**
     * 设置全屏隐藏系统状态栏和导航栏
     */
    private fun setupFullScreen() {
        // 设置全屏标志
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // Called from onCreate and again every time the window regains focus, so bars revealed by
        // the user are hidden again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+ 使用 WindowInsetsController
            window.insetsController?.apply {
                hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                // With this behavior, a swipe only shows the bars temporarily instead of leaving
                // them visible.
                systemBarsBehavior =
                    WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            // Android 10 及以下使用旧方法
            window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                )
        }
    }

    /**
     * 调整布局以处理全屏状态
     * 移除上下 margin 并设置固定宽度
     */
    private fun adjustLayoutForFullScreen() {
        // Margins are zeroed only when the container's params support margins; otherwise only
        // width and height change.
        val container = findViewById<FrameLayout>(R.id.landscape_dialog_container) ?: return
        (container.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = 0
            it.bottomMargin = 0
        }
        val params = container.layoutParams
        // 设置固定宽度而不是 match_parent
        params.width = 300f.toPx()
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Reassigning layoutParams makes the view request a new layout so the changed values take
        // effect.
        container.layoutParams = params
    }

    /**
     * 监听窗口焦点变化（用户可能操作了系统UI）
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // Regaining focus usually follows the user revealing system bars or closing another
        // window, so the bars are hidden and the height is recomputed.
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            setupFullScreen()
            updateContainerHeight()
        }
    }

    /**
     * Shared by focus, insets and system UI visibility callbacks; it applies to whichever page is
     * shown, using the same formula as the page 1 branch.
     */
    private fun updateContainerHeight() {
        val container = findViewById<FrameLayout>(R.id.landscape_dialog_container) ?: return
        val params = container.layoutParams
        val systemBarHeight = getSystemBarHeight()
        // 设置为屏幕高度减去系统栏高度
        params.height = getScreenHeight(this) - systemBarHeight
        container.layoutParams = params
    }

    /**
     * The status bar height is always subtracted even when that bar is hidden; the navigation bar
     * is added only when it is reported visible, e.g. 72 + 126 = 198 px versus 72 px.
     */
    private fun getSystemBarHeight(): Int {
        val statusBarHeight = getStatusBarHeight()
        val navigationBarHeight = getNavigationBarHeight()
        return if (isNavigationBarVisible()) {
            statusBarHeight + navigationBarHeight
        } else {
            statusBarHeight
        }
    }

    /**
     * On API 30+ this returns false when there is no insets controller or the decor view has no
     * root insets yet, such as before it is attached.
     */
    private fun isNavigationBarVisible(): Boolean {
        val decorView = window.decorView
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+ 使用 WindowInsetsController
            window.insetsController?.let {
                window.decorView.rootWindowInsets?.isVisible(WindowInsets.Type.navigationBars()) ?: false
            } ?: false
        } else {
            // Android 10 及以下使用旧方法
            @Suppress("DEPRECATION")
            (decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0
        }
    }

    /**
     * 监听系统UI显隐变化
     */
    private fun setupSystemBarChangeListener() {
        // Both branches only use the callback as a trigger to recompute the container height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+ 使用窗口嵌入监听
            window.decorView.setOnApplyWindowInsetsListener { view, insets ->
                updateContainerHeight()
                // The insets are returned unchanged.
                insets
            }
        } else {
            // The visibility value is ignored; the height is recomputed from current state.
            @Suppress("DEPRECATION")
            window.decorView.setOnSystemUiVisibilityChangeListener { visibility ->
                updateContainerHeight()
            }
        }
    }

    /**
     * Reads the platform's nominal dimension rather than live insets; getIdentifier returns 0 when
     * the resource is absent, which yields a height of 0.
     */
    private fun getStatusBarHeight(): Int {
        val resId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resId > 0) {
            resources.getDimensionPixelSize(resId)
        } else {
            0
        }
    }

    /**
     * Same lookup as the status bar; the caller decides whether this height counts based on
     * navigation bar visibility.
     */
    private fun getNavigationBarHeight(): Int {
        val resId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resId > 0) {
            resources.getDimensionPixelSize(resId)
        } else {
            0
        }
    }

    companion object
}
