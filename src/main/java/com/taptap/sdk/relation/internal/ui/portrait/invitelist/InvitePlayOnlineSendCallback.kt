/*
 * Reports the result of sending a play-online invitation from the portrait invite list. On success
 * it submits one tracking event for each returned message, shows a toast and then closes the host
 * activity after a 500 ms delay. On failure it submits a single failure event and leaves the
 * screen open. The user id, text and send id given at construction go into every event.
 */
package com.taptap.sdk.relation.internal.ui.portrait.invitelist

import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.extensions.showToast
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.extensions.runOnMainWithDelay
import com.taptap.sdk.relation.internal.extensions.getTrackMessageType
import com.taptap.sdk.relation.internal.model.SendSharingMessageResult
import com.taptap.sdk.relation.internal.track.InvitePlaySendBtnSendFailEvent
import com.taptap.sdk.relation.internal.track.InvitePlaySendBtnSendSuccessEvent

internal class InvitePlayOnlineSendCallback(
    private val userId: String,
    private val text: String,
    private val fragment: PortraitInviteListFragment,
    private val sendId: String
) :
    TapTapCallback<SendSharingMessageResult> {

    override fun onSuccess(result: SendSharingMessageResult) {
        // Each entry of result.list yields its own event carrying that entry's message id and
        // type. An empty list submits no event but still shows the toast and closes the screen.
        result.list.forEach { item ->
            InvitePlaySendBtnSendSuccessEvent.Builder()
                .action("messageSendSuccess")
                .page("invite_play_friend_list")
                .objectType("invite_play_send_btn")
                .putExtras("invite_sdk_user_id", userId)
                .putExtras("invite_text", text)
                .putExtras("block", "invite_play_friend_list")
                .putExtras("message_type", item.getTrackMessageType())
                .putExtras("game_id", TapRelationInternal.tapAppId)
                .putExtras("message_id", item.messageId)
                .build()
                .submit()
        }
        showToast("邀请成功")
        runOnMainWithDelay(500L) {
            // If the fragment is no longer attached, activity is null and nothing is finished.
            fragment.activity?.finish()
        }
    }

    /**
     * Since no result exists here, sendId takes the place of the message id.
     */
    override fun onFail(exception: TapTapException) {
        InvitePlaySendBtnSendFailEvent.Builder()
            .action("messageSendFail")
            .page("invite_play_friend_list")
            .objectType("invite_play_send_btn")
            .putArgs("failed_reason", exception.message ?: "")
            .putExtras("invite_sdk_user_id", userId)
            .putExtras("invite_text", text)
            .putExtras("block", "invite_play_friend_list")
            .putExtras(
                "message_type",
                if (text.isNullOrEmpty()) "message_invite_game_online" else "message_words"
            )
            .putExtras("game_id", TapRelationInternal.tapAppId)
            .putExtras("send_message_id", sendId) //发送的消息id;
            .build()
            .submit()
    }
}
