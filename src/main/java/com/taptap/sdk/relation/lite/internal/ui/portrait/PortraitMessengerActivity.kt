/*
 * Hosts the portrait invite flow: it locks the screen to portrait, inflates a layout with a
 * fragment container and adds a PortraitInviteListFragment built from the team id in the launch
 * intent. Back presses first unwind fragment back-stack entries, and finishing plays a
 * top-to-bottom slide-out.
 */
package com.taptap.sdk.relation.lite.internal.ui.portrait

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.WindowManager

import com.taptap.sdk.relation.lite.R
import com.taptap.sdk.relation.lite.internal.base.BaseMessengerActivity
import com.taptap.sdk.relation.lite.internal.ui.portrait.invitelist.PortraitInviteListFragment

internal class PortraitMessengerActivity : BaseMessengerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.relation_lite_activity_portrait_relation)
        // Adjust-resize lets the layout shrink above the soft keyboard instead of being covered by
        // it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        initPage()
    }

    override fun onResume() {
        super.onResume()

        // Portrait is set again on every resume, not only at creation.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        showSystemBars(false)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        showSystemBars(false)
    }

    private fun initPage() {
        // A missing extras bundle or key gives an empty team id rather than null.
        val teamId = intent.extras?.getString("KEY_TEAM_ID", "") ?: ""
        val fragment = PortraitInviteListFragment.newInstance(teamId)
        fragmentManager.beginTransaction()
            .apply {
                add(R.id.portrait_messenger_fragment_container, fragment, "init_page")
                show(fragment)
            }.commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        val fragmentManager = this.fragmentManager
        // Each back press pops one entry; only with an empty back stack does the activity handle
        // back itself.
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    override fun finish() {
        super.finish()

        // Runs after super.finish() so the slide animation applies to this exit.
        overridePendingTransition(
            R.anim.anim_portrait_slide_enter_bottom_top,
            R.anim.anim_portrait_slide_exit_top_bottom
        )
    }
}
