/*
 * Adds a Date extension that builds a new SimpleDateFormat on each call. By default it formats as
 * yyMMdd in the default locale and the GMT+8 time zone.
 */
package com.taptap.sdk.leaderboard.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal object DateFormatUtils {
    fun Date.format(
        pattern: String = "yyMMdd",
        locale: Locale = Locale.getDefault(),
        timeZone: TimeZone = TimeZone.getTimeZone("GMT+8")
    ): String {
        return SimpleDateFormat(pattern, locale).apply {
            this.timeZone = timeZone
        }.format(this)
    }
}
