/*
 * Forwards a new follow count to the landscape friend list view.
 */
package com.taptap.sdk.relation.internal.ui.landscape

internal fun LandscapeMessengerFragment.updateFollowCount(it: Long) {
    binding.landscapeFriendsListView.updateFollowCount(it)
}
