/*
 * Drives the follow button of a user card: its exposure tracking, its look and click action, and
 * the unfollow confirmation. Tracking and rendering both read the UserProfileState snapshot
 * captured at construction, so a changed follow status shows only once a new item is built from
 * the updated state. A follow tap goes straight to the view model. An unfollow tap first opens a
 * confirmation dialog and logs a click event.
 */
package com.taptap.sdk.profile.support.internal.adapter.items

import android.annotation.SuppressLint
import android.widget.TextView
import com.taptap.sdk.components.support.dialog.CommonDialogFragment
import com.taptap.sdk.kit.internal.extensions.getColorRes
import com.taptap.sdk.kit.internal.extensions.setDebounceClickListener
import com.taptap.sdk.kit.internal.utils.getDp
import com.taptap.sdk.profile.internal.track.event.DefaultTrackEvent
import com.taptap.sdk.profile.support.R
import com.taptap.sdk.profile.support.internal.adapter.CustomViewHolder
import com.taptap.sdk.profile.support.internal.adapter.FollowButtonViewHolder
import com.taptap.sdk.profile.support.internal.ui.UnfollowDelegate
import com.taptap.sdk.profile.support.internal.ui.UserProfileFragment
import com.taptap.sdk.profile.support.internal.ui.UserProfileState
import com.taptap.sdk.profile.support.internal.viewmodel.SimpleUserProfileViewModel

internal data class FollowButtonItem(
    private val state: UserProfileState,
    private val viewModel: SimpleUserProfileViewModel,
    private val fragment: UserProfileFragment,
) : UserProfileItem {

    /**
     * Reports a view event for page user_card. The nullable isFollowing counts only when it is
     * exactly true: null and false both report has_follow_btn 1 with follow_btn, while true
     * reports has_follow_btn 0 with not_follow_btn.
     */
    override fun onExposure() {
        if (state.isFollowing == true) {
            DefaultTrackEvent.Builder("view")
                .page("user_card")
                .putCtx(
                    "has_follow_btn",
                    "0",
                )
                .putCtx(
                    "card_sdk_user_id",
                    state.sdkUserId,
                )
                .objectType("not_follow_btn")
                .build()
                .submit()
        } else {
            DefaultTrackEvent.Builder("view")
                .page("user_card")
                .putCtx(
                    "has_follow_btn",
                    "1",
                )
                .putCtx("card_sdk_user_id", state.sdkUserId)
                .objectType("follow_btn")
                .build()
                .submit()
        }
    }

    override fun getViewType(): Int {
        return 5
    }

    /**
     * Suppresses the lint check on resource IDs passed as colors, for the setTextColor calls
     * below.
     */
    @SuppressLint("ResourceAsColor")
    override fun bind(holder: CustomViewHolder) {
        if (holder !is FollowButtonViewHolder) return

        val button =
            holder.itemView.findViewById<TextView>(R.id.item_user_profile_follow_btn)

        // Branches are tested in order, so a deleted, deactivated or own account turns the button
        // into a close action even when the follow flags are set. For example, isSelf true with
        // isFollowing true shows 关闭, and a tap hides the fragment. Every branch sets background,
        // text color, text and click listener, so a recycled view keeps nothing from an earlier
        // binding.
        if (state.isDeleted == true || state.isDeactivated == true || state.isSelf == true) {
            button?.setBackgroundResource(R.drawable.bg_followed_button)
            button?.setTextColor(
                getColorRes(
                    com.taptap.sdk.common.R.color.tap_sdk_common_gray_07,
                )
            )
            button?.text = "关闭"

            button?.setDebounceClickListener {
                fragment.hide()
            }
        } else if (state.isFollowing == true && state.followedBy == true) {
            button?.setBackgroundResource(R.drawable.bg_followed_button)
            button?.setTextColor(
                getColorRes(
                    com.taptap.sdk.common.R.color.tap_sdk_common_gray_07,
                )
            )
            button?.text = "互相关注"
            button?.setDebounceClickListener {
                unfollow()
            }
        } else if (state.isFollowing == true) {
            button?.setBackgroundResource(R.drawable.bg_followed_button)
            button?.setTextColor(
                getColorRes(
                    com.taptap.sdk.common.R.color.tap_sdk_common_gray_07
                )
            )
            button?.text = "已关注"
            button?.setDebounceClickListener {
                unfollow()
            }
        } else {
            button?.setTextColor(
                getColorRes(
                    com.taptap.sdk.common.R.color.tap_sdk_extension_buttonlabel_white,
                )
            )
            button?.setBackgroundResource(R.drawable.bg_unfollowed_button)
            button?.text = "关注"
            // A tap logs the click event first, then asks the view model to follow the user ID
            // captured in state.
            button?.setDebounceClickListener {
                DefaultTrackEvent.Builder("click")
                    .page("user_card")
                    .putCtx(
                        "has_follow_btn",
                        "1",
                    )
                    .putCtx("card_sdk_user_id", state.sdkUserId)
                    .objectType("follow_btn")
                    .build()
                    .submit()
                viewModel.follow(state.sdkUserId)
            }
        }
    }

    /**
     * Opens the unfollow confirmation dialog, handing UnfollowDelegate a lambda that calls
     * viewModel.unfollow rather than calling it here, and passes the user ID and page name as
     * dialog extras.
     */
    private fun unfollow() {
        CommonDialogFragment.Builder(fragment.fragmentManager)
            .setDelegate(
                UnfollowDelegate(
                    { viewModel.unfollow(state.sdkUserId) },
                )
            )
            .putExtras(
                "user_follow_dialog_user_id",
                state.sdkUserId,
            )
            .putExtras("user_follow_dialog_page", "user_card")
            .setWidth(getDp(300).toInt())
            .setHeight(-2)
            .build()
            .show()
        // This click event is submitted right after show(), on every tap, whatever the dialog's
        // outcome.
        DefaultTrackEvent.Builder("click")
            .page("user_card")
            .putCtx(
                "has_follow_btn",
                "0",
            )
            .putCtx(
                "card_sdk_user_id",
                state.sdkUserId,
            )
            .objectType("not_follow_btn")
            .build()
            .submit()
    }
}
