/*
 * Hosts the portrait messenger screen as a stack of fragments in one container. On a fresh start
 * it adds a first page chosen from the intent and tagged "init_page". After that, each
 * chatting-friend emission pushes a chat page and each apply-list intent pushes an apply-list
 * page; both hide the first page and go on the back stack. Back presses pop those pages before the
 * activity closes, and touch-down events are also forwarded to a visible chat page.
 */
package com.taptap.sdk.relation.internal.ui.portrait

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.base.BaseMessengerActivity
import com.taptap.sdk.relation.internal.base.BaseMessengerFragment
import com.taptap.sdk.relation.internal.ui.portrait.applylist.PortraitApplyListFragment
import com.taptap.sdk.relation.internal.ui.portrait.chat.PortraitChatFragment
import com.taptap.sdk.relation.internal.ui.portrait.friendslist.PortraitFriendsListFragment
import com.taptap.sdk.relation.internal.ui.portrait.invitelist.PortraitInviteListFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

internal class PortraitMessengerActivity : BaseMessengerActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.activity_portrait_friends_list)
        // Adjust-resize shrinks the window when the keyboard opens, so content in the pages can
        // stay above it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        handleSystemBarsInsets()

        // After recreation the fragment manager restores the fragments itself, so adding the first
        // page again would stack a duplicate.
        if (savedInstanceState == null) {
            initPage()
        }

        lifecycleScope.launch {
            // The emitted value is not used here. Every emission, including a repeat, adds a new
            // chat fragment tagged "chat" on top of the current page.
            viewModel.currentChattingFriend.collect {
                supportFragmentManager.beginTransaction().apply {
                    val initFragment =
                        supportFragmentManager.findFragmentByTag("init_page")
                    val chatDetailFragment =
                        PortraitChatFragment.newInstance()
                    // Animations apply to the operations added after each setCustomAnimations
                    // call, so the chat page slides in while the hidden first page fades.
                    setCustomAnimations(
                        R.anim.anim_portrait_slide_enter_right_left,
                        R.anim.anim_portrait_slide_exit_left_right,
                        R.anim.anim_portrait_slide_enter_right_left,
                        R.anim.anim_portrait_slide_exit_left_right,
                    )
                    // Being on the back stack lets onBackPressed undo this whole transaction,
                    // which removes the chat page and shows the first page again.
                    addToBackStack(null)
                    add(R.id.portrait_messenger_fragment_container, chatDetailFragment, "chat")
                    show(chatDetailFragment)
                    if (initFragment != null) {
                        setCustomAnimations(
                            R.anim.anim_portrait_fade_in,
                            R.anim.anim_portrait_fade_out,
                            R.anim.anim_portrait_fade_in,
                            R.anim.anim_portrait_fade_out,
                        )
                        hide(initFragment)
                    }
                    // Allowing state loss lets the commit go through after state is saved, but
                    // such a transaction does not survive a restore.
                    commitAllowingStateLoss()
                }
            }
        }

        // Collected in the activity's lifecycle scope, so this collection ends when the activity
        // is destroyed.
        lifecycleScope.launch {
            viewModel.applyListIntent.collect {
                supportFragmentManager.beginTransaction().apply {
                    // A new apply-list fragment is built for every intent and gets no tag, so tag
                    // lookups never find it.
                    val applyListFragment = PortraitApplyListFragment()
                    setCustomAnimations(
                        R.anim.anim_portrait_slide_enter_bottom_top,
                        R.anim.anim_portrait_slide_exit_top_bottom,
                        R.anim.anim_portrait_slide_enter_bottom_top,
                        R.anim.anim_portrait_slide_exit_top_bottom,
                    )
                    add(R.id.portrait_messenger_fragment_container, applyListFragment)
                    addToBackStack(null)
                    show(applyListFragment)
                    val initFragment =
                        supportFragmentManager.findFragmentByTag("init_page")
                    if (initFragment != null) {
                        setCustomAnimations(
                            R.anim.anim_portrait_fade_in,
                            R.anim.anim_portrait_fade_out,
                            R.anim.anim_portrait_fade_in,
                            R.anim.anim_portrait_fade_out,
                        )
                        hide(initFragment)
                    }
                    commitAllowingStateLoss()
                }
            }
        }
        showSystemBars(false)
    }

    override fun onBackPressed() {
        // Pops one pushed page at a time. Once the stack is empty only the first page remains, and
        // the default handling closes the activity.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    override fun finish() {
        super.finish()
        // Set right after finish, so the closing transition uses these animations instead of the
        // default.
        overridePendingTransition(
            R.anim.anim_portrait_slide_enter_bottom_top,
            R.anim.anim_portrait_slide_exit_top_bottom,
        )
    }

    private fun handleSystemBarsInsets() {
        val rootLayout = findViewById<ViewGroup>(R.id.portrait_messenger_fragment_container)
    }

    private fun initPage() {
        // Target page: 2 = team invite list, 4 = apply list, anything else = friends list
        val targetFragmentType = intent.extras?.getInt("KEY_TARGET_PAGE", 1)
        val targetFragment: BaseMessengerFragment
        when (targetFragmentType) {
            2 -> {
                val teamId = intent.extras?.getString("KEY_TEAM_ID", "") ?: ""
                targetFragment = PortraitInviteListFragment.newInstance(teamId)
            }

            4 -> targetFragment = PortraitApplyListFragment()
            else -> targetFragment = PortraitFriendsListFragment()
        }
        supportFragmentManager.beginTransaction().apply {
            // The pushes in onCreate look up this tag to hide this page.
            add(R.id.portrait_messenger_fragment_container, targetFragment, "init_page")
            show(targetFragment)
            commitAllowingStateLoss()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Forward touch-down events to the chat page while it is visible
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val fragment = supportFragmentManager.findFragmentByTag("chat") as? PortraitChatFragment
            if (fragment != null && !fragment.isHidden && fragment.isAdded && fragment.isVisible) {
                fragment.dispatchTouch(ev)
            }
        }
        // The event always continues through normal dispatch, so forwarding it does not take it
        // away from the views.
        return super.dispatchTouchEvent(ev)
    }

}
