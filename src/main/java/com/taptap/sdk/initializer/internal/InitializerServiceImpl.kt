/*
 * Answers the settings service from TapTapKit: the application context gives the manifest, and the
 * options' client id ends every page address.
 */
package com.taptap.sdk.initializer.internal

import com.taptap.sdk.initializer.api.service.InitializerService
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.extensions.baseUrl

/**
 * The game's settings: its app id from the manifest's meta-data, the pages on the SDK's servers
 * (or on the server that the setting "tapsdk.server" names).
 */
internal class InitializerServiceImpl : InitializerService {
    override fun getAppId(): Int? {
        val context = TapTapKit.context
        val info = context.packageManager.getApplicationInfo(context.packageName, android.content.pm.PackageManager.GET_META_DATA)
        // Bundle.getInt gives 0 for a missing key, so no meta-data, no key and a value of 0 all
        // give null.
        return info.metaData?.getInt("tapsdk.app_id")?.takeIf { it != 0 }
    }

    /**
     * A JVM system property overrides baseUrl, and path is inserted as given: with host H and
     * client id abc, getShareUrl("image") gives H/share/image?client_id=abc.
     */
    private fun page(path: String) = "${System.getProperty("tapsdk.server") ?: baseUrl}/$path?client_id=${TapTapKit.sdkOptions.clientId}"

    override fun getAchievementUrl(path: String) = page("achievement/$path")

    override fun getLeaderboardUrl() = page("leaderboard")

    override fun getShareUrl(type: String) = page("share/$type")

    override fun getRelationUrl(type: String) = page("relation/$type")

    override fun getRelationAddFriendUrl() = page("relation/add-friend")
}
