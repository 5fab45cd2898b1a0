/*
 * Reports the result of sending a join-team invite from the portrait invite list. On success it
 * submits one tracking event per sent message, shows a toast, and finishes the hosting activity
 * after a delay. On failure it shows the exception's error text and submits one failure event.
 * Both paths read the fragment's send edit box when they run.
 */
package com.taptap.sdk.relation.lite.internal.ui.portrait.invitelist

import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.extensions.showToast
import com.taptap.sdk.relation.lite.internal.TapRelationLiteInternal
import com.taptap.sdk.relation.lite.internal.extensions.getErrorMessage
import com.taptap.sdk.relation.lite.internal.extensions.getTrackMessageType
import com.taptap.sdk.relation.lite.internal.model.SendSharingMessageResult
import com.taptap.sdk.relation.lite.internal.track.InvitePlaySendBtnSendFailEvent
import com.taptap.sdk.relation.lite.internal.track.InvitePlaySendBtnSendSuccessEvent

/**
 * userId tags every event, and sendId is used only by the failure event, to identify the attempted
 * send.
 */
internal class InviteJoinTeamSendCallback(private val fragment: PortraitInviteListFragment,
                                          private val userId: String, private val sendId: String) :
    TapTapCallback<SendSharingMessageResult> {

    override fun onSuccess(result: SendSharingMessageResult) {
        // Each message in the result gets its own event with its messageId. When sendEdit itself
        // is null, text.toString() records the string "null" as invite_text.
        result.list.forEach { item ->
            InvitePlaySendBtnSendSuccessEvent.Builder().action("messageSendSuccess")
                .page("invite_play_friend_list").objectType("invite_play_send_btn")
                .putExtras("invite_sdk_user_id", userId)
                .putExtras("invite_text", fragment.sendEdit?.text.toString())
                .putExtras("block", "invite_play_friend_list").putExtras(
                    "message_type",
                    item.getTrackMessageType()
                ).putExtras("message_id", item.messageId)
                .putExtras("game_id", TapRelationLiteInternal.tapAppId).build().submit()
        }

        showToast("邀请成功")

        // Close the invite screen shortly after a successful send
        fragment.view?.postDelayed({
            onSuccessFinish(fragment)
        }, 500L)
    }

    /**
     * A detached fragment has no activity, so the call does nothing.
     */
    private fun onSuccessFinish(fragment: PortraitInviteListFragment) {
        fragment.activity?.finish()
    }

    override fun onFail(exception: TapTapException) {
        showToast(exception.getErrorMessage("邀请失败"))


        // The failure reason falls back to an empty string when the exception has no message. The
        // type is message_invite_join_game_team for an empty box and message_words otherwise.
        InvitePlaySendBtnSendFailEvent.Builder().action("messageSendFail")
            .page("invite_play_friend_list").objectType("invite_play_send_btn")
            .putArgs("failed_reason", exception.message ?: "")
            .putExtras("invite_sdk_user_id", userId)
            .putExtras("invite_text", fragment.sendEdit?.text.toString())
            .putExtras("block", "invite_play_friend_list").putExtras(
                "message_type",
                if (fragment.sendEdit?.text.isNullOrEmpty()) "message_invite_join_game_team" else "message_words"
            ).putExtras("send_message_id", sendId).build()
            .submit()
    }

}
