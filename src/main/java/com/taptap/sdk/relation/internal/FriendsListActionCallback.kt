/*
 * Reports taps on the apply list entry and notification toggles.
 */
package com.taptap.sdk.relation.internal

/** What the landscape friends list hands to its screen. */
interface FriendsListActionCallback {
    fun onApplyListClick()

    fun onNotificationCheckChanged(checked: Boolean)
}
