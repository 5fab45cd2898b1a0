/*
 * Reports the result of sending an online game invite from the portrait invite list. On success it
 * shows a toast, submits one tracking event per sent message, and then finishes the hosting
 * activity after a short delay. On failure it shows the exception's error text and submits one
 * failure event. Both paths read the fragment's send edit box at callback time, so the tracked
 * text is whatever the box holds then.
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
 * userId is recorded in every event as invite_sdk_user_id, while sendId appears only in the
 * failure event, as send_message_id.
 */
internal class InviteGameOnlineSendCallback(private val fragment: PortraitInviteListFragment,
                                            private val userId: String, private val sendId: String) :
    TapTapCallback<SendSharingMessageResult> {

    override fun onSuccess(result: SendSharingMessageResult) {
        showToast("邀请成功")
        // Each item gets its own event with its messageId and message type. An empty list submits
        // no event, but the toast and the close still happen.
        result.list.forEach { item ->
            InvitePlaySendBtnSendSuccessEvent.Builder().action("messageSendSuccess")
                .page("invite_play_friend_list").objectType("invite_play_send_btn")
                .putExtras("invite_sdk_user_id", userId)
                .putExtras("invite_text", fragment.sendEdit?.text.toString())
                .putExtras("block", "invite_play_friend_list").putExtras(
                    "message_type",
                    item.getTrackMessageType()
                ).putExtras("game_id", TapRelationLiteInternal.tapAppId)
                .putExtras("message_id", item.messageId).build().submit()

        }

        // Close the invite screen shortly after a successful send
        fragment.view?.postDelayed({
            onSuccessFinish(fragment)
        }, 500L)
    }

    /**
     * If the fragment is no longer attached, activity is null and nothing is finished.
     */
    private fun onSuccessFinish(fragment: PortraitInviteListFragment) {
        fragment.activity?.finish()
    }

    override fun onFail(exception: TapTapException) {
        showToast(exception.getErrorMessage("邀请失败"))


        // Only one event is sent here. Its message type comes from the edit box rather than a
        // result: null or empty text gives message_invite_game_online, and any other text gives
        // message_words.
        InvitePlaySendBtnSendFailEvent.Builder().action("messageSendFail")
            .page("invite_play_friend_list").objectType("invite_play_send_btn")
            .putArgs("failed_reason", exception.message ?: "")
            .putExtras("invite_sdk_user_id", userId)
            .putExtras("invite_text", fragment.sendEdit?.text.toString())
            .putExtras("block", "invite_play_friend_list").putExtras(
                "message_type",
                if (fragment.sendEdit?.text.isNullOrEmpty()) "message_invite_game_online" else "message_words"
            ).putExtras("send_message_id", sendId).build()
            .submit()
    }

}
