/*
 * Shows the profile fragment in its own activity. createIntent stores the arguments as a JSON
 * string extra and adds FLAG_ACTIVITY_NEW_TASK. onCreate decodes that extra and places
 * UserProfileFragment in the container. A touch that starts outside the container's screen bounds
 * finishes the activity, and shouldConsumeTouch swallows the rest of that gesture. Close buttons
 * are shown after a one-second delay, picking the landscape or portrait one by orientation.
 */
package com.taptap.sdk.profile.androidx.internal.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_UP
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.extensions.invisible
import com.taptap.sdk.kit.internal.extensions.isLandscape
import com.taptap.sdk.kit.internal.extensions.setDebounceClickListener
import com.taptap.sdk.kit.internal.extensions.visible
import com.taptap.sdk.profile.androidx.databinding.ActivityUserProfileBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

class UserProfileActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_ARGUMENTS =
            "extra_com_taptap_sdk_leaderboard_androidx_user_profile"

        fun createIntent(
            arguments: UserProfileDialogArguments
        ): Intent {
            return Intent(TapTapKit.context, UserProfileActivity::class.java).apply {
                putExtra(
                    EXTRA_ARGUMENTS,
                    Json.encodeToString(UserProfileDialogArguments.serializer(), arguments)
                )
                // The intent is built on TapTapKit.context rather than an Activity, and Android
                // requires NEW_TASK to start an activity from a non-activity context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
    }

    private val binding: ActivityUserProfileBinding by lazy {
        ActivityUserProfileBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * Set by an outside ACTION_DOWN and cleared by that gesture's ACTION_UP or ACTION_CANCEL.
     * While it is true, every event is consumed instead of reaching the views.
     */
    private var shouldConsumeTouch = false

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let { event ->
            when (event.action) {
                ACTION_DOWN -> {
                    // Reset at each new gesture so the state left by an earlier swallowed gesture
                    // cannot leak into this one.
                    shouldConsumeTouch = false
                    // A touch outside the fragment container closes the activity
                    val viewLoc = IntArray(2)
                    binding.profileFragmentContainer.getLocationOnScreen(viewLoc)
                    val viewLeft = viewLoc[0]
                    val viewTop = viewLoc[1]
                    val viewRight = viewLeft + binding.profileFragmentContainer.width
                    val viewBottom = viewTop + binding.profileFragmentContainer.height
                    // Uses the raw event coordinates so both sides compare in screen space.
                    val currentScreenPosX = event.rawX.toInt()
                    val currentScreenPosY = event.rawY.toInt()
                    // The edges count as inside. With the container at left 100 and width 200, the
                    // right edge is 300: rawX 300 stays inside and 301 closes the activity.
                    if (currentScreenPosX < viewLeft
                        || currentScreenPosX > viewRight
                        || currentScreenPosY < viewTop
                        || currentScreenPosY > viewBottom
                    ) {
                        shouldConsumeTouch = true
                        finish()
                        return true
                    }
                }
                ACTION_UP, ACTION_CANCEL -> {
                    shouldConsumeTouch = false
                }
            }
            // Move events of a gesture that began outside land here and are consumed while the
            // finishing activity goes away.
            if (shouldConsumeTouch) {
                return true
            }
        }
        // A null event and touches inside the container reach the normal view dispatch.
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Without the extra no fragment is added and the container stays empty. Malformed JSON
        // makes decodeFromString throw.
        intent.getStringExtra(EXTRA_ARGUMENTS)?.let { data ->
            val arguments = Json.decodeFromString(
                UserProfileDialogArguments.serializer(),
                data
            )
            val fragment = UserProfileFragment.newInstance(arguments)
            supportFragmentManager.beginTransaction()
                .replace(binding.profileFragmentContainer.id, fragment)
                .commit()
        }

        // Until the one-second delay ends, the close buttons keep the visibility the layout gives
        // them. lifecycleScope cancels the coroutine if the activity is destroyed first.
        lifecycleScope.launch {
            delay(1000)
            if (isLandscape()) {
                binding.profileLandscapeClose.visible()
                binding.profilePortraitClose.invisible()
            } else {
                binding.profileLandscapeClose.invisible()
                binding.profilePortraitClose.visible()
            }
        }

        // Either close button only finishes the activity. The debounce keeps rapid taps from
        // calling finish repeatedly.
        binding.profileLandscapeClose.setDebounceClickListener {
            finish()
        }
        binding.profilePortraitClose.setDebounceClickListener {
            finish()
        }
    }
}
