/*
 * Runs at startup after the gid, database and login tasks. It stores the SDK options for other
 * leaderboard code, loads the leaderboard factory and submits an init tracking event. Any
 * exception is logged rather than rethrown, so execute itself does not throw it.
 */
package com.taptap.sdk.leaderboard

import android.content.Context
import android.util.Log
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.leaderboard.event.DefaultTrackEvent
import com.taptap.sdk.leaderboard.ui.LeaderboardFactoryProvider
import com.taptap.sdk.startup.annotation.Initialize
import com.taptap.sdk.startup.task.InitializeTask
import kotlin.properties.Delegates

@Initialize(
    dependsOn = [
        "com.taptap.sdk.gid.GidInitializeTask",
        "com.taptap.sdk.db.DBInitializeTask",
        "com.taptap.sdk.login.LoginInitializeTask"
    ]
)
class LeaderboardInitializeTask : InitializeTask {

    companion object {
        private const val TAG = "Leaderboard"

        /**
         * Reading this before execute assigns it throws IllegalStateException.
         */
        var sdkOptions: TapTapSdkOptions by Delegates.notNull()
    }

    override fun execute(context: Context, options: TapTapSdkOptions) {
        try {
            // Assigned first, so the options are kept even if loading the factory or tracking
            // fails.
            sdkOptions = options
            // 获取工厂
            val factory = LeaderboardFactoryProvider.getInstance()
            DefaultTrackEvent.Builder("init")
                .putArgs("func_name", "init")
                .build()
                .submit()
            Log.i(TAG, "Leaderboard factory loaded: ${factory.javaClass.simpleName}")
        } catch (e: Exception) {
            Log.e(TAG, "Failed to initialize leaderboard factory", e)
        }
    }
}
