/*
 * Receives unfollow taps, notice toggles, and quick message taps together with the tapped
 * message's list position.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.relation.internal.model.QuickMessage

/** What the landscape chat view hands to its screen. */
internal interface ChatActionCallback {
    fun onUnfollowClick()

    fun onNoticeCheckChanged(checked: Boolean)

    fun onClickQuickMessage(quickMessage: QuickMessage, position: Int)
}
