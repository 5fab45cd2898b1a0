/*
 * Handles the unfollow item in the settings popup. It logs the click, closes the popup and shows a
 * confirmation dialog whose delegate wraps UnfollowAction, the path through which
 * chatActionCallback.onUnfollowClick is reached. The extras pass the page name and the partner's
 * sdkUserId to the dialog.
 */
package com.taptap.sdk.relation.internal.ui.landscape.chat

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.taptap.sdk.components.androidx.dialog.CommonDialogFragment
import com.taptap.sdk.kit.internal.utils.getDp
import com.taptap.sdk.relation.internal.RelationTracker
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.ui.widgets.dialog.UnfollowDelegate

internal class UnfollowClickAction(private val chatView: LandscapeChatView, private val context: Context) : (View) -> Unit {
    override fun invoke(it: View) {
        RelationTracker.click("message_detail",
            "message_obj_settings_item",
            mutableMapOf(
                "message_obj_type" to "userMsg",
                "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
            ), mutableMapOf(
                "item_key" to "not_follow"
            ))
        chatView.moreActionPopupWindow?.dismiss()
        // The as? cast yields null when context is not an AppCompatActivity, and that null goes to
        // the builder as it is.
        CommonDialogFragment.Builder((context as? AppCompatActivity)?.supportFragmentManager)
            .setDelegate(UnfollowDelegate(UnfollowAction(chatView)))
            .setWidth(getDp(300).toInt())
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .putExtras("user_follow_dialog_page", "message_detail")
            .putExtras("user_follow_dialog_user_id", TapRelationInternal.currentChattingFriend.user.sdkUserId)
            .build()
            .show()
    }
}
