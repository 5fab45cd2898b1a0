/*
 * Adapts a FragmentActivity to Target, exposing its support fragment manager, which is read again
 * on each access.
 */
package com.taptap.sdk.leaderboard.androidx.target

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.taptap.sdk.leaderboard.ui.Target

class FragmentActivityTarget(
    val activity: FragmentActivity,
) : Target {
    override val manager: FragmentManager
        get() = activity.supportFragmentManager
}
