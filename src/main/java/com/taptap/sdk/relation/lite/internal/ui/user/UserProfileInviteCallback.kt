/*
 * Handles the result of sending an invite from the landscape profile, reporting a success or fail
 * event tagged with the target's sdkUserId, sendId and the fragment's isFollowing.
 */
package com.taptap.sdk.relation.lite.internal.ui.user

import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.extensions.showToast
import com.taptap.sdk.relation.lite.internal.extensions.getErrorMessage
import com.taptap.sdk.relation.lite.internal.model.SendSharingMessageResult
import com.taptap.sdk.relation.lite.internal.model.UserProfile

internal class UserProfileInviteCallback(
    private val fragment: RelationLiteUserProfileLandscapeFragment,
    private val user: UserProfile,
    private val sendId: String
) : TapTapCallback<SendSharingMessageResult> {

    override fun onSuccess(result: SendSharingMessageResult) {
        fragment.inviteMessageSendSuccessEvent(user.user.sdkUserId, sendId, isFollowing = fragment.isFollowing)
        // If the fragment has no activity, finishing is skipped but the toast still shows.
        fragment.activity?.finish()
        showToast("邀请成功")
    }

    override fun onFail(exception: TapTapException) {
        showToast(getErrorMessage(exception, "邀请失败"))
        // A null exception message is reported as an empty string.
        fragment.inviteMessageSendFailEvent(user.user.sdkUserId, sendId, exception.message ?: "", isFollowing = fragment.isFollowing)
    }
}
