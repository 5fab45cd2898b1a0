/*
 * Runs as a startup task after the gid, database and login tasks. It copies the region, client id,
 * client token and toast flag from the SDK options into TapAchievementInternal and marks it
 * initialized. It then starts an asynchronous upload of locally stored data and records the init
 * event.
 */
package com.taptap.sdk.achievement.internal

import android.content.Context
import com.taptap.sdk.achievement.extensions.runAsync
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.startup.annotation.Initialize
import com.taptap.sdk.startup.task.InitializeTask

@Initialize(
    dependsOn = [
        "com.taptap.sdk.gid.GidInitializeTask",
        "com.taptap.sdk.db.DBInitializeTask",
        "com.taptap.sdk.login.LoginInitializeTask"
    ]
)
class AchievementInitializeTask: InitializeTask {
    override fun execute(context: Context, sdkOptions: TapTapSdkOptions) {
        TapAchievementInternal.apply {
            isInitialized = true
            regionType = sdkOptions.region
            clientId = sdkOptions.clientId
            clientToken = sdkOptions.clientToken
            runAsync { tryUploadLocalData() }
            isToastEnable = sdkOptions.enableToast
        }

        AchievementTracker.trackInit()
    }
}
