/*
 * Checks whether an achievement action may run, plus small network and toast helpers.
 * checkActionValid runs checkInit, checkRegion and checkLogin in that order and stops at the first
 * failure, reporting it through TapAchievementInternal.notifyAchievementError with the given
 * achievement id before returning false.
 */
@file:JvmName("TapAchievementInternalKt")

package com.taptap.sdk.achievement.internal

import com.taptap.sdk.achievement.bean.AchievementInfo
import com.taptap.sdk.achievement.ui.AchievementToastManager
import com.taptap.sdk.initializer.api.model.RegionType
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.utils.NetworkUtil
import com.taptap.sdk.login.api.LoginService
import com.taptap.sdk.servicemanager.ServiceManager

/**
 * Each failure has its own code: 80000 for init, 80001 for region, 80002 for login; an
 * uninitialized, logged-out caller gets only 80000.
 */
internal fun checkActionValid(achievementId: String = ""): Boolean {
    if (!checkInit()) {
        logInfo("checkActionValid fail, need initialize first")
        TapAchievementInternal.notifyAchievementError(
            achievementId,
            80000,
            "Currently not initialized, please initialize first."
        )
        return false
    }
    if (!checkRegion()) {
        logInfo("checkActionValid fail, region not supported")
        TapAchievementInternal.notifyAchievementError(
            achievementId,
            80001,
            "Current RegionType not supported, only support TapTapRegionType.CN"
        )
        return false
    }
    if (!checkLogin()) {
        logInfo("checkActionValid fail, need login first")
        TapAchievementInternal.notifyAchievementError(
            achievementId,
            80002,
            "Currently not logged in, please login first."
        )
        return false
    }
    return true
}

internal fun checkInit(): Boolean {
    return TapAchievementInternal.isInitialized()
}

internal fun checkLogin(): Boolean {
    val service = ServiceManager.getService(LoginService::class.java)
    // True only when a login service is registered and its current account has a non-null
    // sdkToken; any null in the chain yields false.
    return service?.getCurrentTapAccount()?.sdkToken != null
}

internal fun checkRegion(): Boolean {
    // Only CN passes; every other region fails.
    return TapAchievementInternal.regionType == RegionType.CN
}

internal fun isNetworkAvailable(): Boolean {
    return NetworkUtil.isNetworkAvailable(TapTapKit.context)
}

/**
 * Shows the toast directly, without running checkActionValid.
 */
internal fun testToast(achievementInfo: AchievementInfo) {
    AchievementToastManager.showToast(achievementInfo)
}
