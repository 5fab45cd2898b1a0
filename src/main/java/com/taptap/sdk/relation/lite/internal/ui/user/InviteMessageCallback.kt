/*
 * Handles the result of sending an invite message to one user. On success it reports a send event,
 * closes the hosting activity and shows a toast. On failure it shows a toast and reports a fail
 * event.
 */
package com.taptap.sdk.relation.lite.internal.ui.user

import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.extensions.showToast
import com.taptap.sdk.relation.lite.internal.extensions.getErrorMessage
import com.taptap.sdk.relation.lite.internal.model.SendSharingMessageResult
import com.taptap.sdk.relation.lite.internal.model.UserProfile

class InviteMessageCallback(private val fragment: RelationLiteUserProfilePortraitFragment, private val user: UserProfile, private val sendId: String) : TapTapCallback<SendSharingMessageResult> {
    override fun onSuccess(result: SendSharingMessageResult) {
        // isFollowing is read from the fragment when the result arrives, not when the callback was
        // built.
        fragment.inviteMessageSendSuccessEvent(
            user.user.sdkUserId, sendId, fragment.isFollowing
        )
        // activity is nullable, so finish is skipped when the fragment is detached.
        fragment.activity?.finish()
        showToast("邀请成功")
    }

    override fun onFail(exception: TapTapException) {
        showToast(exception.getErrorMessage("邀请失败"))
        fragment.inviteMessageSendFailEvent(
            user.user.sdkUserId, sendId, exception.message ?: "", fragment.isFollowing
        )
    }
}
