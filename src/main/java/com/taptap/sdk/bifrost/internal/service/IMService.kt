package com.taptap.sdk.bifrost.internal.service

import com.taptap.sdk.bifrost.internal.convert.MessageConvertor
import com.taptap.sdk.bifrost.internal.dispatcher.MessageDispatcher
import com.taptap.sdk.bifrost.internal.messages.RawReceivedMessage
import com.taptap.sdk.bifrost.internal.messages.RawRequestMessage
import com.taptap.sdk.bifrost.internal.messages.RawSubScribeMessage

/**
 * 消息服务接口
 */
internal interface IMService {
    /**
     * 连接服务器
     */
    fun connect(serverURL: String, appId: String, rid: String)

    /**
     * 断开连接
     */
    fun disconnect()

    /**
     * 连接的状态
     */
    val connected: Boolean

    /**
     * 收到消息
     */
    fun onReceiveMessage(rawReceivedMessage: RawReceivedMessage)

    /**
     * 请求消息
     */
    fun onRequestMessage(requestMessage: RawRequestMessage)

    /**
     * 订阅消息
     */
    fun onSubscribeMessage(subScribeMessage: RawSubScribeMessage)

    /**
     * 消息转换器
     */
    val messageConvertor: MessageConvertor

    /**
     * 消息分发器
     */
    val messageDispatcher: MessageDispatcher
}
