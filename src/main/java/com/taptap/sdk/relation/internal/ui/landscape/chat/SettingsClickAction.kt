/*
 * Handles the set-remark item in the settings popup. It logs the click, closes the popup and opens
 * the chat view's input dialog.
 */
package com.taptap.sdk.relation.internal.ui.landscape.chat

import android.view.View

import com.taptap.sdk.relation.internal.RelationTracker
import com.taptap.sdk.relation.internal.TapRelationInternal

internal class SettingsClickAction(private val chatView: LandscapeChatView) : (View) -> Unit {
    override fun invoke(it: View) {
        RelationTracker.click("message_detail",
            "message_obj_settings_item",
            mutableMapOf(
                "message_obj_type" to "userMsg",
                "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
            ), mutableMapOf(
                "item_key" to "set_remark"
            ))
        chatView.moreActionPopupWindow?.dismiss()
        // The value 4 goes to openInputDialog unchanged. The popup is dismissed on the line above,
        // before the dialog opens.
        chatView.openInputDialog(4)
    }
}
