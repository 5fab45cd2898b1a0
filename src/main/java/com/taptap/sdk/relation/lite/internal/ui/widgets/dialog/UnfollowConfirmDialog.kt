/*
 * Shows a confirmation dialog for unfollowing one user and reports tracking events when it is
 * shown and when either button is clicked. newInstance stores the user id and page in the fragment
 * arguments, and onViewCreated reads them back into userId and page. onResume and the click
 * handlers then attach both values to each event. Confirm calls
 * RelationLiteRepository.unfollowUser and closes the dialog only on success; on failure it shows a
 * toast and leaves the dialog open so the user can retry. Cancel reports its event and closes.
 */
package com.taptap.sdk.relation.lite.internal.ui.widgets.dialog

import android.os.Bundle
import android.view.View
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.extensions.showToast
import com.taptap.sdk.kit.internal.extensions.toPx
import com.taptap.sdk.relation.lite.R
import com.taptap.sdk.relation.lite.internal.RelationLiteRepository
import com.taptap.sdk.relation.lite.internal.base.BaseMessengerDialogFragment
import com.taptap.sdk.relation.lite.internal.model.FriendsFollowItem
import com.taptap.sdk.relation.lite.internal.track.UnfollowDialogCancelBtnClickEvent
import com.taptap.sdk.relation.lite.internal.track.UnfollowDialogConfirmBtnClickEvent
import com.taptap.sdk.relation.lite.internal.track.UnfollowDialogExposeEvent
import com.taptap.sdk.relation.lite.internal.track.UnfollowEvent

internal class UnfollowConfirmDialog : BaseMessengerDialogFragment() {

    override val layoutRes: Int = R.layout.com_taptap_sdk_friends_unfollow_dialog
    override val trackPage: String = ""

    /**
     * Stays empty until onViewCreated reads it from the arguments; a missing argument leaves it
     * empty, and that value is still sent to the repository and to the events.
     */
    private var userId: String = ""
    /**
     * Any value a caller sets before the view exists is overwritten in onViewCreated by the
     * argument value, or by an empty string if the argument is absent.
     */
    internal var page: String = ""

    override fun overrideDialogWidth(): Int {
        // Converts a fixed 300 units to pixels with toPx, so the dialog width does not depend on
        // the screen.
        return 300f.toPx()
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, so pausing and resuming the dialog reports it again;
        // onViewCreated runs before onResume, so userId and page are already filled in.
        UnfollowDialogExposeEvent.Builder()
            .action("view")
            .page(page)
            .objectType("not_follow_dialog")
            .putExtras("follow_sdk_user_id", userId)
            .build()
            .submit()
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These keys must match the ones written in newInstance.
        userId = arguments.getString("user_follow_dialog_user_id", "")
        page = arguments.getString("user_follow_dialog_page", "")

        view?.findViewById<View>(R.id.btn_cancel)?.setOnClickListener {
            UnfollowDialogCancelBtnClickEvent.Builder()
                .action("click")
                .page(page)
                .objectType("not_follow_dialog_cancel")
                .putExtras("follow_sdk_user_id", userId)
                .build()
                .submit()
            // Dismissing with state loss allowed avoids an exception when the host has already
            // saved its instance state.
            dismissAllowingStateLoss()
        }

        view?.findViewById<View>(R.id.btn_confirm)?.setOnClickListener {
            // The outcome arrives only through this callback. The confirm-click event below is
            // submitted right after this call is started, whatever the result.
            RelationLiteRepository.unfollowUser(userId, object : TapTapCallback<FriendsFollowItem> {
                override fun onSuccess(result: FriendsFollowItem) {
                    // Reports the id returned in the server result rather than the local userId.
                    UnfollowEvent.Builder()
                        .action("not_follow")
                        .page(page)
                        .objectType("user")
                        .putExtras("follow_sdk_user_id", result.sdkUserId)
                        .build()
                        .submit()
                    dismissAllowingStateLoss()
                }

                override fun onFail(exception: TapTapException) {
                    // The dialog stays open, so the user can press confirm again or cancel.
                    showToast(exception.message)
                }
            })
            UnfollowDialogConfirmBtnClickEvent.Builder()
                .action("click")
                .page(page)
                .objectType("not_follow_dialog_confirm")
                .putExtras("follow_sdk_user_id", userId)
                .build()
                .submit()
        }
    }

    companion object {
        /**
         * Fragment arguments are restored when the fragment is recreated, which is why the values
         * travel in the Bundle and not in constructor parameters.
         */
        fun newInstance(userId: String, page: String): UnfollowConfirmDialog {
            val dialog = UnfollowConfirmDialog()
            val bundle = Bundle()
            bundle.putString("user_follow_dialog_user_id", userId)
            bundle.putString("user_follow_dialog_page", page)
            dialog.arguments = bundle
            return dialog
        }
    }
}
