/*
 * Appends a later page of friends to the fragment's invite list and saves the cursor used to fetch
 * the following page.
 */
package com.taptap.sdk.relation.lite.internal.ui.landscape.invitelist

import com.taptap.sdk.relation.lite.internal.extensions.dispatchMain
import com.taptap.sdk.relation.lite.internal.model.FriendsList

internal class InviteListPageHandler(
    private val fragment: LandscapeInviteListFragment,
) {

    suspend fun handle(list: FriendsList) {
        // An empty nextPage tells the list there is nothing more to load.
        fragment.inviteListRv?.finishLoadMore(list.nextPage.isNotEmpty())
        fragment.nextPage = list.nextPage

        dispatchMain {
            fragment.inviteListAdapter.addData(list.list)
        }
    }
}
