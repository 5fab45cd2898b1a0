/*
 * Supplies empty default bodies for the six request callbacks it overrides, so a subclass
 * overrides only the results it cares about: an error code, a relationship sync outcome, or one
 * page of friends, following or fans with the token for the next page.
 */
package com.taptap.sdk.relation.lite.internal

import com.taptap.sdk.relation.lite.internal.model.RelationLiteUserItem

abstract class TapTapRelationRequestCallback : ITapTapRelationRequestCallback {
    override fun onRequestError(code: Int, message: String?) {}

    override fun onSyncRelationshipSuccess(openId: String, unionId: String) {}

    override fun onSyncRelationshipFail(message: String?, openId: String, unionId: String) {}

    override fun onFriendsListResult(
        friendsList: List<RelationLiteUserItem>,
        nextPageToken: String
    ) {
    }

    override fun onFollowingListResult(
        followingList: List<RelationLiteUserItem>,
        nextPageToken: String
    ) {
    }

    override fun onFansListResult(
        fansList: List<RelationLiteUserItem>,
        nextPageToken: String
    ) {
    }
}
