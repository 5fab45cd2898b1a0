/*
 * Runs at SDK startup after the login module's initialize task: it copies the configured region
 * into TapRelationLiteInternal, calls onInit, then records an init tracking event.
 */
package com.taptap.sdk.relation.lite.internal

import android.content.Context
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.startup.annotation.Initialize
import com.taptap.sdk.startup.task.InitializeTask

@Initialize(dependsOn = ["com.taptap.sdk.login.LoginInitializeTask"])
internal class RelationLiteInitializeTask : InitializeTask {

    override fun execute(context: Context, options: TapTapSdkOptions) {
        TapRelationLiteInternal.region = options.region
        TapRelationLiteInternal.onInit()
        RelationLiteTracker.trackInit()
    }
}
