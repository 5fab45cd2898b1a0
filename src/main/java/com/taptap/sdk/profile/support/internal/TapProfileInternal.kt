/*
 * Opens the profile screen by wrapping the ids in dialog arguments, building the activity intent
 * from them and starting it from the kit's shared context.
 */
package com.taptap.sdk.profile.support.internal

import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.profile.support.internal.ui.UserProfileActivity
import com.taptap.sdk.profile.support.internal.ui.UserProfileDialogArguments

internal object TapProfileInternal {
    fun showProfile(openId: String = "", unionId: String = "") {
        val intent = UserProfileActivity.createIntent(
            UserProfileDialogArguments(openId, unionId)
        )
        TapTapKit.context.startActivity(intent)
    }
}
