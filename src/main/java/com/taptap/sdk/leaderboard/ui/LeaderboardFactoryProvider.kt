/*
 * Supplies one leaderboard factory chosen at runtime by reflection. It tries the AndroidX
 * implementation first and falls back to the Support one. A double-checked singleton holds the
 * provider, and the lazy `factory` property runs the lookup on first access. If neither class can
 * be created, that access throws IllegalStateException.
 */
package com.taptap.sdk.leaderboard.ui

import android.util.Log
import org.joor.Reflect

internal class LeaderboardFactoryProvider private constructor() {
    companion object {
        private const val TAG = "LeaderboardProvider"
        private const val ANDROIDX_LEADERBOARD_FACTORY =
            "com.taptap.sdk.leaderboard.androidx.AndroidxLeaderboardFactory"
        private const val SUPPORT_LEADERBOARD_FACTORY =
            "com.taptap.sdk.leaderboard.support.SupportLeaderboardFactory"

        @Volatile
        private var INSTANCE: LeaderboardFactoryProvider? = null

        fun getInstance(): LeaderboardFactoryProvider {
            // The volatile read skips the lock once the instance is set. The second check inside
            // `synchronized` stops two racing threads from each creating a provider.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: LeaderboardFactoryProvider().also { INSTANCE = it }
            }
        }
    }

    val factory: ILeaderboardFactory by lazy {
        loadFactoryByReflect()
    }

    private fun createFactoryByReflect(className: String): ILeaderboardFactory =
        Reflect.onClass(className)
            .create()
            .get<ILeaderboardFactory>()

    private fun loadFactoryByReflect(): ILeaderboardFactory {
        return try {
            val factory = createFactoryByReflect(ANDROIDX_LEADERBOARD_FACTORY)
            // `checkNotNull` throws IllegalStateException, which the catch below handles, so a
            // null result also falls through to the Support attempt.
            checkNotNull(factory)
        } catch (e: Exception) {
            Log.d(TAG, "AndroidX implementation not available: ${e.message}")

            // 尝试加载 Support 版本的实现
            try {
                val factory = createFactoryByReflect(SUPPORT_LEADERBOARD_FACTORY)
                checkNotNull(factory)
            } catch (e: Exception) {
                Log.d(
                    TAG,
                    "Support implementation not available: ${e.message}"
                )

                // This replaces the reflection error, whose message only reaches the debug log.
                throw IllegalStateException("No suitable implementation found for LeaderboardFactory")
            }
        }
    }
}
