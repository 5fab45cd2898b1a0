package com.taptap.sdk.achievement.internal

import com.taptap.sdk.achievement.bean.AchievementInfo
import com.taptap.sdk.achievement.ui.AchievementToastManager
import com.taptap.sdk.initializer.api.model.RegionType
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.utils.NetworkUtil
import com.taptap.sdk.login.api.LoginService
import com.taptap.sdk.servicemanager.ServiceManager

/**
 * 校验当前Action 是否合法
 * return true 合法
 */
internal fun checkActionValid(achievementId: String = ""): Boolean {
    // Checks run in this order and stop at the first failure, so each call reports only one code:
    // 80000 not initialized, 80001 region, 80002 not logged in.
    return if (!checkInit()) {
        logInfo("checkActionValid fail, need initialize first")
        TapAchievementInternal.notifyAchievementError(
            achievementId,
            80000,
            "Currently not initialized, please initialize first."
        )
        false
    } else if (!checkRegion()) {
        logInfo("checkActionValid fail, region not supported")
        TapAchievementInternal.notifyAchievementError(
            achievementId,
            80001,
            "Current RegionType not supported, only support TapTapRegionType.CN"
        )
        false
    } else if (!checkLogin()) {
        logInfo("checkActionValid fail, need login first")
        TapAchievementInternal.notifyAchievementError(
            achievementId,
            80002,
            "Currently not logged in, please login first."
        )
        false
    } else {
        true
    }
}

internal fun checkInit(): Boolean {
    return TapAchievementInternal.isInitialized()
}

internal fun checkLogin(): Boolean {
    // A missing login service, account or sdkToken all count as logged out.
    return null != ServiceManager.getService(LoginService::class.java)?.currentTapAccount?.sdkToken
}

internal fun checkRegion(): Boolean {
    // Only CN passes; every other region fails with 80001.
    return TapAchievementInternal.regionType == RegionType.CN
}

internal fun isNetworkAvailable(): Boolean {
    return NetworkUtil.isNetworkAvailable(TapTapKit.context)
}

internal fun testToast(achievementInfo: AchievementInfo) {
    // Shows the toast directly, without checkActionValid.
    AchievementToastManager.showToast(achievementInfo)
}
