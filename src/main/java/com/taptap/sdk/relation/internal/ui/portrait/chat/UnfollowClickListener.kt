/*
 * Handles the unfollow entry of the chat settings popup. It tracks the click with item_key
 * not_follow, closes the popup, and shows a dialog built with UnfollowDelegate. The dialog is
 * 300dp wide and as tall as its content. The unfollow itself lives in UnfollowAction, which the
 * delegate receives, so nothing is unfollowed by this click alone.
 */
package com.taptap.sdk.relation.internal.ui.portrait.chat

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.taptap.sdk.components.androidx.dialog.CommonDialogFragment
import com.taptap.sdk.kit.internal.utils.getDp
import com.taptap.sdk.relation.internal.RelationTracker
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.ui.widgets.dialog.UnfollowDelegate

internal class UnfollowClickListener(
    private val fragment: PortraitChatFragment,
) : (View) -> Unit {
    override fun invoke(it: View) {
        RelationTracker.click(
            "message_detail",
            "message_obj_settings_item",
            mapOf(
                "message_obj_type" to "userMsg",
                "message_obj_id" to TapRelationInternal
                    .currentChattingFriend.user.sdkUserId,
            ),
            mapOf(
                "item_key" to "not_follow",
            )
        )
        // Here the click is tracked before the popup is dismissed, the reverse of the order in the
        // remark and more-settings handlers.
        fragment.popupWindow?.dismiss()
        // The fragment manager comes from casting the fragment's context to AppCompatActivity; any
        // other context gives the builder null. The friend's id and the page name go to the dialog
        // as extras.
        CommonDialogFragment
            .Builder((fragment.context as? AppCompatActivity)?.supportFragmentManager)
            .setDelegate(
                UnfollowDelegate(UnfollowAction(fragment)),
            )
            .putExtras(
                "user_follow_dialog_user_id",
                TapRelationInternal.currentChattingFriend.user.sdkUserId,
            )
            .putExtras("user_follow_dialog_page", "message_detail")
            .setWidth(getDp(300).toInt())
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .build().show()
    }
}
