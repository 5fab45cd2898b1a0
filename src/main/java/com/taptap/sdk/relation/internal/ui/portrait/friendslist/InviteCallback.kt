/*
 * Adapts the asynchronous result of sending a sharing invite to one friend back into fragment
 * handlers. Each instance captures the friend, its list position, the send id and the tapped
 * container when the invite is sent. The outcome is forwarded through runOnMain before the
 * fragment touches its adapter, views or toasts.
 */
package com.taptap.sdk.relation.internal.ui.portrait.friendslist

import android.view.ViewGroup
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.relation.internal.extensions.runOnMain
import com.taptap.sdk.relation.internal.model.FriendsListItem
import com.taptap.sdk.relation.internal.model.SendSharingMessageResult

internal class InviteCallback(
    private val fragment: PortraitFriendsListFragment,
    private val friend: FriendsListItem,
    private val position: Int,
    private val sendId: String,
    private val inviteContainer: ViewGroup
) : TapTapCallback<SendSharingMessageResult> {
    /**
     * The position captured at send time is what the adapter uses to update the row.
     */
    override fun onSuccess(result: SendSharingMessageResult) {
        runOnMain {
            fragment.inviteSucceeded(friend, position, result)
        }
    }

    /**
     * The send id and container let the failure handler identify the attempt and re-enable the
     * exact control tapped.
     */
    override fun onFail(exception: TapTapException) {
        runOnMain {
            fragment.inviteFailed(exception, friend, sendId, inviteContainer)
        }
    }
}
