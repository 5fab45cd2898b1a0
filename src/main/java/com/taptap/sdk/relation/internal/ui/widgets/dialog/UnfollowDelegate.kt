/*
 * Builds the unfollow confirmation dialog for CommonDialog and reports tracking events around it.
 * onBindHolder submits a view event when the dialog is bound, then wires each button to submit its
 * click event, run the caller's callback and dismiss, in that order. All three events read the
 * page and user id from the args Bundle under the companion keys, and fall back to empty strings
 * when a key is absent.
 */
package com.taptap.sdk.relation.internal.ui.widgets.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.taptap.sdk.components.androidx.dialog.AbstractDelegate
import com.taptap.sdk.components.androidx.dialog.CommonDialog
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.track.UnfollowDialogCancelBtnClickEvent
import com.taptap.sdk.relation.internal.track.UnfollowDialogConfirmBtnClickEvent
import com.taptap.sdk.relation.internal.track.UnfollowDialogExposeEvent

internal class UnfollowDelegate(
    val onConfirmClick: () -> Unit = {},
    val onCancelClick: () -> Unit = {},
) : AbstractDelegate() {

    // Each tracking method builds and submits its event at once; the three differ only in event
    // class, action and object type.
    private fun exposeEvent(bundle: Bundle) {
        UnfollowDialogExposeEvent.Builder()
            .action("view")
            .page(
                bundle.getString(USER_FOLLOW_DIALOG_PAGE, "")
            )
            .objectType("not_follow_dialog")
            .putExtras(
                "follow_sdk_user_id",
                bundle.getString(USER_FOLLOW_DIALOG_USER_ID, "")
            )
            .build()
            .submit()
    }

    private fun unfollowDialogCancelBtnClickEvent(bundle: Bundle) {
        UnfollowDialogCancelBtnClickEvent.Builder().action("click")
            .page(
                bundle.getString(USER_FOLLOW_DIALOG_PAGE, "")
            )
            .objectType("not_follow_dialog_cancel")
            .putExtras(
                "follow_sdk_user_id",
                bundle.getString(USER_FOLLOW_DIALOG_USER_ID, "")
            )
            .build()
            .submit()
    }

    private fun unfollowDialogConfirmBtnClickEvent(bundle: Bundle) {
        UnfollowDialogConfirmBtnClickEvent.Builder().action("click")
            .page(
                bundle.getString(USER_FOLLOW_DIALOG_PAGE, "")
            )
            .objectType("not_follow_dialog_confirm")
            .putExtras(
                "follow_sdk_user_id",
                bundle.getString(USER_FOLLOW_DIALOG_USER_ID, "")
            )
            .build()
            .submit()
    }

    override fun onCreateView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.com_taptap_sdk_friends_unfollow_dialog, null)
    }

    override fun onCreateViewHolder(holder: CommonDialog.ViewHolder) {}

    override fun onBindHolder(dialog: CommonDialog, holder: CommonDialog.ViewHolder, args: Bundle) {

        // The exposure event fires on every bind, before any button is pressed.
        exposeEvent(args)
        // Tracking is submitted before the callback, so the click is recorded even if the callback
        // throws.
        holder.getView<View>(R.id.btn_confirm).setOnClickListener {
            unfollowDialogConfirmBtnClickEvent(args)
            onConfirmClick.invoke()
            dialog.dismiss()
        }
        holder.getView<View>(R.id.btn_cancel).setOnClickListener {
            unfollowDialogCancelBtnClickEvent(args)
            onCancelClick.invoke()
            dialog.dismiss()
        }
    }

    override fun onViewDestroyed() {}

    // Callers must put these Bundle keys in the dialog args for the page and user id to reach the
    // tracking events; a missing key yields an empty string.
    companion object {
        const val USER_FOLLOW_DIALOG_PAGE = "user_follow_dialog_page"
        const val USER_FOLLOW_DIALOG_USER_ID = "user_follow_dialog_user_id"
    }

}
