/*
 * Walks a paged friends list: each page's entries are appended to MessengerDataStore, then a
 * non-empty nextPage cursor fetches the following page, while an empty cursor ends paging with an
 * update notification.
 */
package com.taptap.sdk.relation.internal.datastore

import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.relation.internal.model.FriendsList

internal class FetchFriendsListCallback : TapTapCallback<FriendsList> {
    override fun onSuccess(result: FriendsList) {
        MessengerDataStore.appendFriendsList(result.list)
        // Keep paging until the server reports no further page
        if (result.nextPage.isEmpty()) {
            MessengerDataStore.notifyFriendsListUpdated()
        } else {
            MessengerDataStore.fetchFriendsList(result.nextPage)
        }
    }

    /**
     * A failed page also ends paging with the same notification.
     */
    override fun onFail(exception: TapTapException) {
        MessengerDataStore.notifyFriendsListUpdated()
    }
}
