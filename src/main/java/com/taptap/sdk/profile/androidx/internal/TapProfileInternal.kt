/*
 * Opens the user profile screen: wraps openId and unionId in UserProfileDialogArguments, builds an
 * intent for UserProfileActivity from them, and starts it from the kit's shared context.
 */
package com.taptap.sdk.profile.androidx.internal

import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.profile.androidx.internal.ui.UserProfileActivity
import com.taptap.sdk.profile.androidx.internal.ui.UserProfileDialogArguments

internal object TapProfileInternal {
    fun showProfile(openId: String = "", unionId: String = "") {
        val intent = UserProfileActivity.createIntent(
            UserProfileDialogArguments(
                openId = openId,
                unionId = unionId
            )
        )
        TapTapKit.context.startActivity(intent)
    }
}
