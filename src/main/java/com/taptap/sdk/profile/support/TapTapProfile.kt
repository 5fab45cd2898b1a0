/*
 * Public entry point that opens the profile screen for the given ids.
 */
package com.taptap.sdk.profile.support

import com.taptap.sdk.profile.support.internal.TapProfileInternal

object TapTapProfile {

    @JvmStatic
    fun showProfile(openId: String = "", unionId: String = "") {
        TapProfileInternal.showProfile(openId, unionId)
    }

}
