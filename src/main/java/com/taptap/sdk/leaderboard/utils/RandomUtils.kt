/*
 * Builds a 12-character string from the 62 ASCII letters and digits.
 */
package com.taptap.sdk.leaderboard.utils

import kotlin.math.floor

internal object RandomUtils {
    fun generateRandomStr(): String {
        val NUMBER_LETTER = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        val len = 12
        val str = StringBuilder()
        for (i in 0 until len) {
            // Math.random() is below 1, so the index always falls between 0 and 61 and never
            // reaches the alphabet length.
            str.append(NUMBER_LETTER[floor(Math.random() * NUMBER_LETTER.length).toInt()])
        }
        return str.toString()
    }
}
