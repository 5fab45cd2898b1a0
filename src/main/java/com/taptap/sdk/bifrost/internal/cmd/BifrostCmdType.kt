/*
 * Gateway command codes, each constant carrying its wire value; from() looks a received integer up
 * in a map built once from all constants, returning null for unlisted codes, while -1 gives
 * UNRECOGNIZED.
 */
package com.taptap.sdk.bifrost.internal.cmd

enum class BifrostCmdType(val value: Int) {
    CMD_REQUEST_MESSAGE(0),              //请求指令
    CMD_RESPONSE_MESSAGE(1),             //响应指令
    CMD_SUB_SERVICE(2),                  //订阅业务方
    CMD_UNSUB_SERVICE(3),                //取消订阅业务方
    CMD_LOGIN(4),                        //登录
    CMD_HEARTBEAT(5),                    //心跳
    CMD_CLIENT_TO_GATEWAY_CNT(6),        //发送到gateway的包数计数
    CMD_KICKED_OFFLINE(100),             //gateway踢出
    CMD_RECONNECTION_NOTIFICATION(101),  //重连notify
    UNRECOGNIZED(-1);

    companion object {
        private val map = values().associateBy(BifrostCmdType::value)
        fun from(value: Int) = map[value]
    }
}
