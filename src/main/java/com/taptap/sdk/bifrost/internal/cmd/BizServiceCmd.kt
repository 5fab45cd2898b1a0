/*
 * Business-service command codes, with chat ones in the 1000000 block and user ones in the 2000000
 * block; from() maps a received code to its constant through a map built once from all constants,
 * returning null for unknown codes such as 3000000.
 */
package com.taptap.sdk.bifrost.internal.cmd

enum class BizServiceCmd(val value: Int) {

    /**
     * Chat Service
     */
    CHAT_SERVICE_CMD_NEW_MESSAGE(1000000),
    CHAT_SERVICE_CMD_SEND_RESPONSE(1000001),
    CHAT_SERVICE_CMD_CLEAR_UNREAD_SYNC(1000002),
    CHAT_SERVICE_CMD_CLEAR_FOLLOW_SYNC(1000003),
    CHAT_SERVICE_CMD_NOTIFICATION_MUTE_SYNC(1000004),

    /**
     * User Service
     */
    USER_SERVICE_CMD_USER_FOLLOW_RESPONSE(2000000),
    USER_SERVICE_CMD_USER_ACTIVITY_STATUS_CHANGE(2000001),
    USER_SERVICE_CMD_NEW_FRIEND_RESPONSE(2000002),
    USER_SERVICE_CMD_USER_UNFOLLOW_RESPONSE(2000003)

    ;

    companion object {
        private val map = values().associateBy(BizServiceCmd::value)
        fun from(value: Int) = map[value]
    }
}
