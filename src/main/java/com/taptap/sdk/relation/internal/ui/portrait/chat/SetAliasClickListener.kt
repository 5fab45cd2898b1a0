/*
 * Handles the set-alias menu item in the chat screen: it closes the popup, logs a click for the
 * current friend with item key set_remark, and shows an input dialog.
 */
package com.taptap.sdk.relation.internal.ui.portrait.chat

import android.view.View
import com.taptap.sdk.relation.internal.RelationTracker
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.ui.input.InputDialog

internal class SetAliasClickListener(private val fragment: PortraitChatFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        // Without an attached activity it returns before dismissing or logging, since the dialog
        // needs the activity's fragment manager.
        val hostActivity = fragment.activity ?: return
        fragment.popupWindow?.dismiss()
        RelationTracker.click(
            "message_detail",
            "message_obj_settings_item",
            mutableMapOf(
                "message_obj_type" to "userMsg",
                "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
            ),
            mutableMapOf("item_key" to "set_remark")
        )
        // 4 selects the alias input dialog
        InputDialog.newInstance(4)
            .show(hostActivity.supportFragmentManager, "set_alias_dialog")
    }
}
