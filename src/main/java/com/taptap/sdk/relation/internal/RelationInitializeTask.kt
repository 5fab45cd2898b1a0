/*
 * Startup task, ordered after LoginInitializeTask by its annotation, that stores the options'
 * region and client id on TapRelationInternal before recording the init event and calling onInit,
 * so onInit can already read them.
 */
package com.taptap.sdk.relation.internal

import android.content.Context
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.startup.annotation.Initialize
import com.taptap.sdk.startup.task.InitializeTask

@Initialize(
    dependsOn = ["com.taptap.sdk.login.LoginInitializeTask"]
)
internal class RelationInitializeTask :
    InitializeTask {
    override fun execute(context: Context, options: TapTapSdkOptions) {
        TapRelationInternal.region = options.region
        TapRelationInternal.clientId = options.clientId
        RelationTracker.trackInit()
        TapRelationInternal.onInit()
    }
}
