/*
 * Handles the set-remark entry of the chat settings popup. It closes the popup, tracks the click
 * with item_key set_remark for the current chat friend, and shows an InputDialog under the tag
 * set_alias_dialog.
 */
package com.taptap.sdk.relation.internal.ui.portrait.chat

import android.view.View
import com.taptap.sdk.relation.internal.RelationTracker
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.ui.input.InputDialog

internal class SetRemarkClickListener(
    private val fragment: PortraitChatFragment,
) : (View) -> Unit {
    override fun invoke(it: View) {
        // If the fragment has no activity, the whole handler does nothing, including dismissing
        // the popup.
        fragment.activity?.let { activity ->
            fragment.popupWindow?.dismiss()
            RelationTracker.click(
                "message_detail",
                "message_obj_settings_item",
                mapOf(
                    "message_obj_type" to "userMsg",
                    "message_obj_id" to TapRelationInternal
                        .currentChattingFriend.user.sdkUserId,
                ),
                mapOf("item_key" to "set_remark"),
            )
            // The dialog uses the host activity's fragment manager, which the let block above
            // ensures is present.
            InputDialog.newInstance(4).show(
                activity.supportFragmentManager, "set_alias_dialog",
            )
        }
    }
}
