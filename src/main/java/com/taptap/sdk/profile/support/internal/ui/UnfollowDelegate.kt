/*
 * Binds the unfollow confirmation dialog. It inflates the layout and sends a view event when
 * bound. Either button sends a click event, runs its callback and dismisses the dialog. All three
 * events read the page and user id from the same argument bundle under the companion keys, and use
 * an empty string when a key is missing.
 */
package com.taptap.sdk.profile.support.internal.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.taptap.sdk.components.support.dialog.AbstractDelegate
import com.taptap.sdk.components.support.dialog.CommonDialog
import com.taptap.sdk.profile.internal.track.event.DefaultTrackEvent
import com.taptap.sdk.profile.support.R

class UnfollowDelegate(
    val onConfirmClick: () -> Unit = {},
    val onCancelClick: () -> Unit = {},
) : AbstractDelegate() {
    companion object {
        /**
         * The caller should put both keys in the dialog arguments, or the events carry empty page
         * and user id values.
         */
        const val USER_FOLLOW_DIALOG_PAGE = "user_follow_dialog_page"
        const val USER_FOLLOW_DIALOG_USER_ID = "user_follow_dialog_user_id"
    }

    private fun exposeEvent(args: Bundle) {
        DefaultTrackEvent.Builder("view")
            .page(args.getString(USER_FOLLOW_DIALOG_PAGE, ""))
            .objectType("not_follow_dialog")
            .putExtras("follow_sdk_user_id", args.getString(USER_FOLLOW_DIALOG_USER_ID, ""))
            .build().submit()
    }

    private fun unfollowDialogCancelBtnClickEvent(args: Bundle) {
        DefaultTrackEvent.Builder("click")
            .page(args.getString(USER_FOLLOW_DIALOG_PAGE, ""))
            .objectType("not_follow_dialog_cancel")
            .putExtras("follow_sdk_user_id", args.getString(USER_FOLLOW_DIALOG_USER_ID, ""))
            .build().submit()
    }

    private fun unfollowDialogConfirmBtnClickEvent(args: Bundle) {
        DefaultTrackEvent.Builder("click")
            .page(args.getString(USER_FOLLOW_DIALOG_PAGE, ""))
            .objectType("not_follow_dialog_confirm")
            .putExtras("follow_sdk_user_id", args.getString(USER_FOLLOW_DIALOG_USER_ID, ""))
            .build().submit()
    }

    // The view event fires on every bind. In each listener the click event is sent and the
    // callback runs before dismiss, so both happen while the dialog is still showing.
    override fun onBindHolder(dialog: CommonDialog, holder: CommonDialog.ViewHolder, args: Bundle) {
        exposeEvent(args)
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

    override fun onCreateView(inflater: LayoutInflater): View {
        // Inflating with a null parent means layout params set on the root in the XML are not
        // applied.
        return inflater.inflate(R.layout.support_user_profile_unfollow_dialog, null)
    }

    override fun onCreateViewHolder(holder: CommonDialog.ViewHolder) {
    }

    override fun onViewDestroyed() {
    }
}
