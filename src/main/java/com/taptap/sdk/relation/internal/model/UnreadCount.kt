/*
 * Formats unread counts and sets the badge views of a friend's row from its MessageInboxInfo.
 */
package com.taptap.sdk.relation.internal.model

import android.view.View
import android.widget.TextView
import com.taptap.sdk.kit.internal.extensions.gone
import com.taptap.sdk.kit.internal.extensions.visible

/** An unread count as a badge shows it: above 99 it reads "99+". */
internal fun Long.formatUnreadCount(): String = if (this > 99) "99+" else toString()

/** A friend's row: the mute icon, the unread count, or for a muted friend a dot in its place. */
internal fun MessageInboxInfo.showUnread(countText: TextView, muteIcon: View, mutedUnreadIcon: View) {
    // A muted friend never shows the number; a positive count shows the dot instead. Example:
    // muted with 5 unread shows the icon and the dot, while unmuted with 120 unread shows 99+.
    if (isMute) muteIcon.visible() else muteIcon.gone()
    if (unreadCount > 0 && !isMute) {
        countText.visible()
        countText.text = unreadCount.formatUnreadCount()
    } else {
        countText.gone()
    }
    if (unreadCount > 0 && isMute) mutedUnreadIcon.visible() else mutedUnreadIcon.gone()
}
