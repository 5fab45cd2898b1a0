package com.taptap.sdk.relation.internal.ui.message

import com.taptap.sdk.relation.internal.model.MessageItem

// Orders messages by time, oldest first; null times sort before non-null ones.
internal class MessageListAdapterSetMessageListComparator<T> : Comparator<MessageItem> {
    /**
     * Equal times compare as 0, so the sort decides their relative order.
     */
    override fun compare(o1: MessageItem, o2: MessageItem): Int = compareValues(o1.time, o2.time)
}
