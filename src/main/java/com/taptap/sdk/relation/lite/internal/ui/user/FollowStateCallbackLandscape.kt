/*
 * Receives a follow-state response for the landscape profile fragment; a successful result sets
 * its isFollowing, while a failure only toasts the exception message and leaves the fragment
 * untouched.
 */
package com.taptap.sdk.relation.lite.internal.ui.user

import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.extensions.showToast
import com.taptap.sdk.relation.lite.internal.model.FriendsFollowItem

internal class FollowStateCallback(
    private val fragment: RelationLiteUserProfileLandscapeFragment
) : TapTapCallback<FriendsFollowItem> {

    override fun onSuccess(result: FriendsFollowItem) {
        fragment.isFollowing = result.following
    }

    override fun onFail(exception: TapTapException) {
        showToast(exception.message)
    }
}
