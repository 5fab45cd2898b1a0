package com.taptap.sdk.bifrost.internal.dispatcher

import com.taptap.sdk.bifrost.internal.Message
import kotlinx.coroutines.flow.SharedFlow

/**
 * Message dispatcher: observe messages via messages, send one with dispatch.
 */
interface MessageDispatcher {
    /**
     * 监听消息
     */
    val messages: SharedFlow<Message>

    /**
     * 分发消息
     */
    fun dispatch(message: Message)
}
