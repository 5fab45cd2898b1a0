package com.taptap.sdk.bifrost.internal.dispatcher;

import com.taptap.sdk.bifrost.internal.Message;

import kotlinx.coroutines.flow.q_2;

/**
 * Message dispatcher: observe messages via getMessages, send one with dispatch.
 */
public interface MessageDispatcher {
    /**
     * 监听消息
     */
    q_2<Message> getMessages();

    /**
     * 分发消息
     */
    void dispatch(Message message);
}
