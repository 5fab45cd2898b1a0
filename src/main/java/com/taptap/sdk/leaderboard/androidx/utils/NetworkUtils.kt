/*
 * Picks the leaderboard API host and builds the Retrofit service. getBaseUrl returns one of four
 * fixed hosts, test or production crossed with CN or GLOBAL. provideApiService hands that URL and
 * the options to the shared Retrofit provider.
 */
package com.taptap.sdk.leaderboard.androidx.utils

import com.taptap.sdk.common.network.provideRetrofit
import com.taptap.sdk.initializer.api.model.RegionType
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.leaderboard.service.LeaderboardApi

object NetworkUtils {
    fun getBaseUrl(isTestEnv: Boolean, sdkOptions: TapTapSdkOptions): String {
        return if (isTestEnv) {
            // Both when expressions have no else branch, so a new RegionType entry stops
            // compilation until a host is added.
            when (sdkOptions.region) {
                RegionType.CN -> "https://test-cn.sdk-api.example"
                RegionType.GLOBAL -> "https://test-global.sdk-api.example"
            }
        } else {
            when (sdkOptions.region) {
                RegionType.CN -> "https://cn.sdk-api.example"
                RegionType.GLOBAL -> "https://global.sdk-api.example"
            }
        }
    }

    fun provideApiService(
        baseUrl: String,
        options: TapTapSdkOptions,
    ): LeaderboardApi {
        return provideRetrofit(
            baseUrl,
            options,
        ).create(LeaderboardApi::class.java)
    }
}
