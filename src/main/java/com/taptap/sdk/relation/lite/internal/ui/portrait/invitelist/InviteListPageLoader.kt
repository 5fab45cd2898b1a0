/*
 * Appends a further page of friends to the invite list adapter on the main thread, after storing
 * that page's nextPage cursor on the fragment.
 */
package com.taptap.sdk.relation.lite.internal.ui.portrait.invitelist

import com.taptap.sdk.relation.lite.internal.extensions.dispatchMain
import com.taptap.sdk.relation.lite.internal.model.FriendsList

internal class InviteListPageLoader(private val fragment: PortraitInviteListFragment) {
    suspend fun loadPage(list: FriendsList) {
        // This runs on the caller's context before dispatchMain. Only the adapter update is moved
        // to the main thread.
        fragment.inviteListRv?.finishLoadMore(list.nextPage.isNotEmpty())
        fragment.nextPage = list.nextPage

        dispatchMain {
            fragment.inviteListAdapter.addData(list.list)
        }
    }
}
