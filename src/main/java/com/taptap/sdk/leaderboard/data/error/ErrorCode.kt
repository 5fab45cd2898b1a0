/*
 * Pairs each leaderboard error with a server code and a client code. The three leaderboard errors
 * use one number for both codes. The other three use -1 as the server code and each has its own
 * 5001xx client code. fromCode turns a server response code into a constant.
 */
package com.taptap.sdk.leaderboard.data.error

enum class ErrorCode {
    LEADERBOARD_PERIOD_EXPIRED {
        override val serverCode: Int
            get() = 500_000
        override val clientCode: Int
            get() = 500_000
    },

    LEADERBOARD_ID_NOT_FOUND {
        override val serverCode: Int
            get() = 500_001
        override val clientCode: Int
            get() = 500_001
    },

    LEADERBOARD_INVALID_ARGUMENTS {
        override val serverCode: Int
            get() = 500_002
        override val clientCode: Int
            get() = 500_002
    },

    INSUFFICIENT_SCOPES {
        override val serverCode: Int
            get() = -1
        override val clientCode: Int
            get() = 500_101
    },
    NOT_LOGIN {
        override val serverCode: Int
            get() = -1
        override val clientCode: Int
            get() = 500_102
    },
    UNKNOWN {
        override val serverCode: Int
            get() = -1
        override val clientCode: Int
            get() = 500_199
    };

    abstract val serverCode: Int
    abstract val clientCode: Int

    companion object {

        /**
         * Rebuilds the server-code map on every call. Three constants share server code -1, and
         * associateBy keeps the last of them, UNKNOWN. So both -1 and any unlisted code give
         * UNKNOWN. For example, fromCode(500_001) gives LEADERBOARD_ID_NOT_FOUND.
         */
        fun fromCode(serverCode: Int): ErrorCode {
            val map = values().associateBy { it.serverCode }
            return map[serverCode] ?: UNKNOWN
        }
    }
}
