package com.taptap.sdk.relation.internal.model

/** An unread count as a badge shows it: above 99 it reads "99+". */
internal fun Long.formatUnreadCount(): String = if (this > 99) "99+" else toString()
