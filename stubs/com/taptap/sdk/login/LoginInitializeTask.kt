/* Stand-in for the sign-in module's start-up task: it takes up the account kept from the last start. */
package com.taptap.sdk.login

import android.content.Context
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.startup.task.InitializeTask

class LoginInitializeTask : InitializeTask {
    override fun execute(context: Context, sdkOptions: TapTapSdkOptions) {
        TapTapLogin.load(context)
    }
}
