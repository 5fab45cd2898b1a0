package com.taptap.sdk.bifrost.internal.convert;

import com.taptap.sdk.bifrost.internal.Message;

/**
 * 消息转换接口
 */
public interface MessageConvertor {
    /**
     * 消息转换
     */
    Message convert(Message message);
}
