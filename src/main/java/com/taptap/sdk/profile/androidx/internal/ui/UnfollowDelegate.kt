/*
 * Supplies the body of a confirm/cancel dialog for unfollowing and reports analytics events for
 * it. Binding submits a "view" event. Each button then submits its own click event, runs the
 * matching callback and dismisses the dialog. Every event reads its page and user id from the
 * bound args Bundle under the two companion keys, and an absent key gives an empty string.
 */
package com.taptap.sdk.profile.androidx.internal.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.taptap.sdk.components.androidx.dialog.AbstractDelegate
import com.taptap.sdk.components.androidx.dialog.CommonDialog
import com.taptap.sdk.profile.androidx.R
import com.taptap.sdk.profile.internal.track.event.DefaultTrackEvent

/**
 * Both callbacks default to no-ops, so a delegate built without arguments only tracks the click
 * and closes the dialog.
 */
internal class UnfollowDelegate(
    val onConfirmClick: () -> Unit = {},
    val onCancelClick: () -> Unit = {},
) : AbstractDelegate() {

    // Callers put the page name and the followed user's id into the dialog's args under these keys
    // before it is bound.
    companion object {
        const val USER_FOLLOW_DIALOG_PAGE = "user_follow_dialog_page"
        const val USER_FOLLOW_DIALOG_USER_ID = "user_follow_dialog_user_id"
    }

    override fun onCreateView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.user_profile_unfollow_dialog, null)
    }

    override fun onCreateViewHolder(holder: CommonDialog.ViewHolder) {

    }

    override fun onBindHolder(
        dialog: CommonDialog,
        holder: CommonDialog.ViewHolder,
        args: Bundle
    ) {
        // The exposure event fires each time onBindHolder runs, so a rebind reports the dialog as
        // viewed again.
        exposeEvent(args)
        holder.getView<View>(R.id.btn_confirm).setOnClickListener {
            // The order on each click is tracking event, then callback, then dismiss, so the
            // callback still runs while the dialog is showing.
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

    override fun onViewDestroyed() {

    }

    private fun exposeEvent(args: Bundle) {
        DefaultTrackEvent
            .Builder("view")
            .page(args.getString(USER_FOLLOW_DIALOG_PAGE, ""))
            .objectType("not_follow_dialog")
            .putExtras(
                "follow_sdk_user_id",
                args.getString(USER_FOLLOW_DIALOG_USER_ID, "")
            )
            .build()
            .submit()
    }

    private fun unfollowDialogCancelBtnClickEvent(args: Bundle) {
        DefaultTrackEvent
            .Builder("click")
            .page(args.getString(USER_FOLLOW_DIALOG_PAGE, ""))
            .objectType("not_follow_dialog_cancel")
            .putExtras(
                "follow_sdk_user_id",
                args.getString(USER_FOLLOW_DIALOG_USER_ID, "")
            ).build()
            .submit()
    }

    private fun unfollowDialogConfirmBtnClickEvent(args: Bundle) {
        DefaultTrackEvent
            .Builder("click")
            .page(args.getString(USER_FOLLOW_DIALOG_PAGE, ""))
            .objectType("not_follow_dialog_confirm")
            .putExtras(
                "follow_sdk_user_id",
                args.getString(USER_FOLLOW_DIALOG_USER_ID, "")
            ).build()
            .submit()
    }
}
