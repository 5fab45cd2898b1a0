/*
 * Replaces the invite list's rows with a freshly fetched page on the main thread. Unlike the page
 * loader, it leaves nextPage unchanged.
 */
package com.taptap.sdk.relation.lite.internal.ui.portrait.invitelist

import com.taptap.sdk.relation.lite.internal.extensions.dispatchMain
import com.taptap.sdk.relation.lite.internal.model.FriendsList

internal class InviteListRefresher(private val fragment: PortraitInviteListFragment) {

    suspend fun refresh(list: FriendsList) {
        dispatchMain {
            fragment.updateFriendsList(list.list)
        }
    }
}
