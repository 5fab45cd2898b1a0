/*
 * Stand-in for the age check (compliance) service, which can't be had here. It answers from the
 * signed-in account's age: 500 for an adult, 1100 for an under-age account, 9002 when no account
 * is signed in. The setting tapsdk.compliance.code makes it answer that code instead
 * (e.g. 1030, 1050, 1200).
 */
package com.taptap.sdk.compliance

import android.app.Activity
import com.taptap.sdk.login.TapTapLogin

interface TapTapComplianceCallback {
    fun onComplianceResult(code: Int, extra: Map<String, Any>?)
}

object TapTapCompliance {
    private var callback: TapTapComplianceCallback? = null

    @JvmStatic
    fun registerComplianceCallback(callback: TapTapComplianceCallback) {
        this.callback = callback
    }

    @JvmStatic
    fun startup(activity: Activity, userIdentifier: String) {
        val account = TapTapLogin.getCurrentTapAccount()
        val code = System.getProperty("tapsdk.compliance.code")?.toInt()
            ?: if (account == null) 9002 else if (account.age >= 18) 500 else 1100
        activity.runOnUiThread { callback?.onComplianceResult(code, null) }
    }
}
