package com.taptap.sdk.bifrost.internal.service;

import com.taptap.sdk.bifrost.internal.convert.MessageConvertor;
import com.taptap.sdk.bifrost.internal.dispatcher.MessageDispatcher;
import com.taptap.sdk.bifrost.internal.messages.RawReceivedMessage;
import com.taptap.sdk.bifrost.internal.messages.RawRequestMessage;
import com.taptap.sdk.bifrost.internal.messages.RawSubScribeMessage;

/**
 * 消息服务接口
 */
public interface IMService {
    /**
     * 连接服务器
     */
    void connect(String serverURL, String appId, String rid);

    /**
     * 断开连接
     */
    void disconnect();

    /**
     * 连接的状态
     *
     * @return status
     */
    boolean getConnected();

    /**
     * 收到消息
     *
     * @param rawReceivedMessage receiver
     */
    void onReceiveMessage(RawReceivedMessage rawReceivedMessage);

    /**
     * 请求消息
     *
     * @param requestMessage req
     */
    void onRequestMessage(RawRequestMessage requestMessage);

    /**
     * 订阅消息
     */
    void onSubscribeMessage(RawSubScribeMessage subScribeMessage);

    /**
     * 消息转换器
     */
    MessageConvertor getMessageConvertor();

    /**
     * 消息分发器
     */
    MessageDispatcher getMessageDispatcher();
}
