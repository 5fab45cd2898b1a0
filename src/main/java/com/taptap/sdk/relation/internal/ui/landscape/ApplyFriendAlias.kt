/*
 * Shows the pair's second value as the chat view's friend alias; the first value is not read.
 */
package com.taptap.sdk.relation.internal.ui.landscape

internal fun LandscapeMessengerFragment.applyFriendAlias(it: Pair<String, String>) {
    binding.landscapeChatView.updateFriendAlias(it.second)
}
