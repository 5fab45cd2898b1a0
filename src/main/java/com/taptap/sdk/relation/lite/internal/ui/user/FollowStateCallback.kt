/*
 * Callback for a follow-state request from the portrait profile fragment: success updates the
 * fragment's following flag, and failure shows a toast.
 */
package com.taptap.sdk.relation.lite.internal.ui.user

import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.extensions.showToast
import com.taptap.sdk.relation.lite.internal.model.FriendsFollowItem

internal class FollowStateCallback(private val fragment: RelationLiteUserProfilePortraitFragment) : TapTapCallback<FriendsFollowItem> {
    override fun onSuccess(result: FriendsFollowItem) {
        fragment.isFollowing = result.following
    }

    override fun onFail(exception: TapTapException) {
        // Nothing on the fragment changes on failure, so its previous isFollowing value stays.
        showToast(exception.message)
    }
}
