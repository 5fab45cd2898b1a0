/*
 * Turns any throwable into a LeaderboardError, picking the code from a TapNetworkException's API
 * error string and otherwise falling back to UNKNOWN.
 */
package com.taptap.sdk.leaderboard

import com.taptap.sdk.common.network.throwable.TapNetworkException
import com.taptap.sdk.leaderboard.data.error.ErrorCode
import com.taptap.sdk.leaderboard.data.error.LeaderboardError

object BizErrorConverter {

    fun convert(error: Throwable): LeaderboardError {
        return if (error is TapNetworkException) {
            when (error.err.apiErr.err) {
                "business_code_error" -> {
                    // Only business errors carry a server code, which ErrorCode.fromCode
                    // translates.
                    LeaderboardError(ErrorCode.fromCode(error.err.code), error.err.msg)
                }

                "insufficient_scope" -> {
                    LeaderboardError(ErrorCode.INSUFFICIENT_SCOPES, error.err.msg)
                }

                else -> {
                    LeaderboardError(ErrorCode.UNKNOWN, error.err.msg)
                }
            }
        } else {
            // Non-network throwables keep their own message, or the fixed default text when it is
            // null.
            LeaderboardError(ErrorCode.UNKNOWN, error.message ?: "未知错误")
        }
    }
}
