/*
 * Builds a session ID from six date digits (yyMMdd in GMT+8) followed by twelve random characters,
 * 18 characters in total.
 */
package com.taptap.sdk.leaderboard.utils

import com.taptap.sdk.leaderboard.utils.DateFormatUtils.format
import java.util.Date
import java.util.TimeZone

internal object SessionUtils {

    fun generateSessionId(): String {
        val date = with(DateFormatUtils) {
            Date().format("yyMMdd", timeZone = TimeZone.getTimeZone("GMT+8"))
        }
        val rnd = RandomUtils.generateRandomStr()
        return "$date$rnd"
    }

}
