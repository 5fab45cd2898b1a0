/*
 * Sets the landscape profile's follow controls from two relation flags and reports an exposure
 * event for each control it shows. A mutual follow hides followButton and shows actionContainer.
 * Otherwise followButton is restyled as a follow or followed button and actionContainer is hidden.
 */
package com.taptap.sdk.relation.lite.internal.ui.user

import com.taptap.sdk.kit.internal.extensions.gone
import com.taptap.sdk.kit.internal.extensions.visible
import com.taptap.sdk.relation.lite.R

internal fun RelationLiteUserProfileLandscapeFragment.applyFollowingState(
    following: Boolean,
    followedBy: Boolean,
    followerId: String,
) {
    // Order matters: the mutual case is tested first, so !following catches every not-following
    // case whatever followedBy is, and else means following without followedBy.
    when {
        following && followedBy -> {
            // 已关注并被关注
            followButton?.gone()
            actionContainer?.visible()
            // In this function the invite exposure is sent only for a mutual follow.
            userCardInviteExposeEvent(followerId, following)
            //可取消关注按钮曝光
            userCardUnfollowBtnExposeEvent(followerId, following)
        }
        !following -> {
            //关注按钮曝光
            userCardFollowBtnExposeEvent(followerId, following)
            // 未关注
            followButton?.apply {
                visible()
                setBackgroundResource(R.drawable.bg_follow_button_unfollowed)
                text = "关注"
                setTextColor(this@applyFollowingState.resources.getColor(com.taptap.sdk.common.R.color.tap_sdk_extension_buttonlabel_white))
            }
            // 确保actionContainer不影响布局
            actionContainer?.gone()
        }
        else -> {
            //可取消关注按钮曝光
            userCardUnfollowBtnExposeEvent(followerId, following)
            // 已关注但未被关注
            followButton?.apply {
                visible()
                setBackgroundResource(R.drawable.bg_follow_button_followed)
                text = "已关注"
                setTextColor(this@applyFollowingState.resources.getColor(com.taptap.sdk.common.R.color.tap_sdk_common_gray_07))
            }
            // 确保actionContainer不影响布局
            actionContainer?.gone()
        }
    }
}
