/*
 * Hosts the leaderboard dialog in a bare FragmentActivity. createIntent serializes
 * LeaderboardDialogArguments to JSON and stores it in an extra. onCreate applies immersive window
 * settings, decodes that extra and shows the dialog fragment through a FragmentActivityTarget that
 * wraps this activity.
 */
package com.taptap.sdk.leaderboard.androidx.delegate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.taptap.sdk.components.androidx.immersive.ImmersiveUtils
import com.taptap.sdk.leaderboard.androidx.dialog.AndroidxLeaderboardDialogFragment
import com.taptap.sdk.leaderboard.androidx.target.FragmentActivityTarget
import com.taptap.sdk.leaderboard.data.model.LeaderboardDialogArguments
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

internal class LeaderboardDelegateActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersiveUtils.applyImmersiveSettgings(window)
        // Only a fresh start shows the dialog, because after recreation the fragment manager
        // restores the existing fragment and a second one would stack on top. A missing extra
        // leaves the activity without a dialog.
        if (savedInstanceState == null) intent.getStringExtra(EXTRA_ARGUMENTS)?.let {
            Json.decodeFromString(Json.serializersModule.serializer<LeaderboardDialogArguments>(), it)
        }?.let {
            AndroidxLeaderboardDialogFragment.newInstance(it).show(FragmentActivityTarget(this))
        }
    }

    companion object {
        const val EXTRA_ARGUMENTS = "extra_com_taptap_sdk_leaderboard_androidx_leaderboard"

        /**
         * The arguments travel as a JSON string, so they must stay serializable with the same
         * serializer onCreate uses to decode them.
         */
        fun createIntent(activity: Activity, arguments: LeaderboardDialogArguments): Intent {
            return Intent(activity, LeaderboardDelegateActivity::class.java).apply {
                putExtra(
                    EXTRA_ARGUMENTS,
                    Json.encodeToString(Json.serializersModule.serializer<LeaderboardDialogArguments>(), arguments)
                )
            }
        }
    }
}
