package com.taptap.sdk.relation.internal

import com.taptap.sdk.relation.internal.model.MessageItem

/**
 * The default body is empty, so implementers may ignore send results they don't need.
 */
internal interface MessageSendStateCallback {
    /**
     * Callback of message sending state.
     *
     * @param isSuccess result of sending message.
     * @param message message object.
     * @param sendState message send state.
     */
    fun onSendMessageResult(isSuccess: Boolean, message: MessageItem, sendState: Int) {}
}
