/*
 * Temporary: stands for the support user card, src/main/java/com/taptap/sdk/profile/support/
 * TapTapProfile.kt, while the profile module is out of the build (TapTapRelationLite's
 * showTapUserProfile calls it); it logs whose card is asked for. Delete this file once that one
 * is built.
 */
package com.taptap.sdk.profile.support

import com.taptap.sdk.kit.internal.TapLogger

object TapTapProfile {
    @JvmStatic
    fun showProfile(openId: String = "", unionId: String = "") {
        TapLogger.logi("TapProfile", "user card asked for: open_id=$openId union_id=$unionId")
    }
}
