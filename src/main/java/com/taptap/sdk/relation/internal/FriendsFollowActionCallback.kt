/*
 * Listener for following or unfollowing a friend-apply list user; both handlers default to no-ops,
 * so implementers override only what they need.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.relation.internal.model.FriendsApplyListItem

internal interface FriendsFollowActionCallback {
    fun onFollowUser(user: FriendsApplyListItem) {}
    fun onUnfollowUser(user: FriendsApplyListItem) {}
}
