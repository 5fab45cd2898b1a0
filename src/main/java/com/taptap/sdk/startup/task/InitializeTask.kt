/*
 * The contract each start-up task class implements so the initializer can run it from its Task.
 */
package com.taptap.sdk.startup.task

import android.content.Context
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions

/** A module's start-up work, run once by the SDK's start with the options it was given. */
interface InitializeTask {
    fun execute(context: Context, sdkOptions: TapTapSdkOptions)
}
