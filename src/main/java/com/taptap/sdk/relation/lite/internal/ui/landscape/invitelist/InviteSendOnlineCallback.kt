/*
 * Receives the outcome of sending a game-online invite from the landscape invite list and reports
 * it. A success submits one tracking event for each message in the result, shows a toast and
 * finishes the hosting activity after 500 ms. A failure shows the error message and submits one
 * failure event. Both paths take the fragment's current edit-field text as the invite text.
 */
package com.taptap.sdk.relation.lite.internal.ui.landscape.invitelist

import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.extensions.showToast
import com.taptap.sdk.relation.lite.internal.TapRelationLiteInternal
import com.taptap.sdk.relation.lite.internal.extensions.getErrorMessage
import com.taptap.sdk.relation.lite.internal.extensions.getTrackMessageType
import com.taptap.sdk.relation.lite.internal.model.SendSharingMessageResult
import com.taptap.sdk.relation.lite.internal.track.InvitePlaySendBtnSendFailEvent
import com.taptap.sdk.relation.lite.internal.track.InvitePlaySendBtnSendSuccessEvent

internal class InviteSendOnlineCallback(
    private val fragment: LandscapeInviteListFragment,
    private val userId: String,
    private val sendId: String,
) : TapTapCallback<SendSharingMessageResult> {

    override fun onSuccess(result: SendSharingMessageResult) {
        // One event per result item, each with that message's id and tracked type; with an empty
        // list nothing is submitted, but the toast and the close still happen.
        result.list.forEach { item ->
            InvitePlaySendBtnSendSuccessEvent.Builder()
                .action("messageSendSuccess")
                .page("invite_play_friend_list")
                .objectType("invite_play_send_btn")
                .putExtras("invite_sdk_user_id", userId)
                .putExtras("invite_text", fragment.sendEdit?.text.toString())
                .putExtras("block", "invite_play_friend_list")
                .putExtras("message_type", item.getTrackMessageType())
                .putExtras("game_id", TapRelationLiteInternal.getTapAppId())
                .putExtras("message_id", item.messageId)
                .build().submit()
        }
        // When the fragment's view is already null, the finish is never scheduled and the page
        // remains open.
        showToast("邀请成功")
        // Close the invite page after a short delay
        fragment.view?.postDelayed({ fragment.activity?.finish() }, 500L)
    }

    override fun onFail(exception: TapTapException) {
        showToast(exception.getErrorMessage("邀请失败"))
        // With no sent messages to read from, message_type is inferred: empty or missing input
        // text means the plain online invite, any typed text means message_words; sendId links the
        // event to this attempt.
        InvitePlaySendBtnSendFailEvent.Builder()
            .action("messageSendFail")
            .page("invite_play_friend_list")
            .objectType("invite_play_send_btn")
            .putArgs("failed_reason", exception.message.orEmpty())
            .putExtras("invite_sdk_user_id", userId)
            .putExtras("invite_text", fragment.sendEdit?.text.toString())
            .putExtras("block", "invite_play_friend_list")
            .putExtras("message_type", if (fragment.sendEdit?.text.isNullOrEmpty()) "message_invite_game_online" else "message_words")
            .putExtras("send_message_id", sendId)
            .build().submit()
    }
}
