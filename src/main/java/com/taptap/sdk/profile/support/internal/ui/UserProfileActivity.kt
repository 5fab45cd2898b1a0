/*
 * Hosts the profile fragment in a screen that closes when the user touches outside the fragment
 * container. createIntent turns the arguments into JSON inside an extra. onCreate decodes that
 * extra and adds the fragment, but only on first creation. dispatchTouchEvent follows each
 * gesture: a down outside the container finishes the activity, and the rest of that gesture is
 * swallowed until up or cancel. One second after first creation, the close icon for the current
 * orientation is shown and the other is hidden.
 */
package com.taptap.sdk.profile.support.internal.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.widget.ImageView
import android.view.ViewGroup
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.extensions.invisible
import com.taptap.sdk.kit.internal.extensions.isLandscape
import com.taptap.sdk.kit.internal.extensions.visible
import com.taptap.sdk.profile.support.R
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class UserProfileActivity : Activity() {
    companion object {
        const val TAG = "UserProfileFragment"
        const val EXTRA_ARGUMENTS = "extra_com_taptap_sdk_profile_support_user_profile"

        @JvmStatic
        internal fun createIntent(arguments: UserProfileDialogArguments): Intent {
            return Intent().apply {
                setClass(TapTapKit.context, UserProfileActivity::class.java)
                putExtra(EXTRA_ARGUMENTS, Json.encodeToString(arguments))
                // Android requires this flag when the intent is started from a context that is not
                // an activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
    }

    /**
     * True from an outside down until that gesture's up or cancel, so its later events never reach
     * the views.
     */
    private var shouldConsumeTouch = false

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    shouldConsumeTouch = false //each time downEvent set this field to false
                    val container: ViewGroup = fragmentContainer
                    val locationOnScreen = IntArray(2)
                    container.getLocationOnScreen(locationOnScreen)
                    val left = locationOnScreen[0]
                    val top = locationOnScreen[1]
                    val right = left + container.width
                    val bottom = top + container.height
                    // The raw coordinates are on the screen, so they can be compared with the
                    // container's screen bounds. Points exactly on an edge count as inside.
                    val x = ev.rawX.toInt()
                    val y = ev.rawY.toInt()
                    // a touch outside the fragment container closes the page
                    if (x < left || x > right || y < top || y > bottom) {
                        shouldConsumeTouch = true
                        finish()
                        return true
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    //the gesture has ended, so stop consuming events
                    shouldConsumeTouch = false
                }
            }

            // Swallows the move events that follow an outside down while the activity is
            // finishing.
            if (shouldConsumeTouch) {
                return true
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    private val landscapeClose: ImageView by lazy { findViewById(R.id.profile_landscape_close) }
    private val portraitClose: ImageView by lazy { findViewById(R.id.profile_portrait_close) }
    private val fragmentContainer: ViewGroup by lazy { findViewById(R.id.support_profile_fragment_container) }
    private var userProfileFragment: UserProfileFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.support_activity_user_profile)
        // On recreation the fragment manager restores the fragment itself, so a new one is added
        // only here. userProfileFragment then stays null, and the close icon step is also skipped.
        if (savedInstanceState == null) {
            // A missing extra leaves the container empty, but the close icon step still runs.
            intent.getStringExtra(EXTRA_ARGUMENTS)?.let {
                val arguments =
                    Json.decodeFromString<UserProfileDialogArguments>(it)
                val fragment = UserProfileFragment.newInstance(arguments)
                fragmentManager.beginTransaction()
                    .replace(fragmentContainer.id, fragment, TAG).commit()
                userProfileFragment = fragment
            }
            // Posting to the decor view runs the block on the main thread one second later, after
            // the window has been laid out.
            window.decorView.postDelayed({
                if (isLandscape()) {
                    landscapeClose.visible()
                    portraitClose.invisible()
                } else {
                    landscapeClose.invisible()
                    portraitClose.visible()
                }
            }, 1000)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the reference stops the finished activity from holding the fragment.
        userProfileFragment = null
    }
}
