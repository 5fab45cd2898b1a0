/*
 * Gives RetryUtils the retry limit and the wait before each retry, numbered from 1.
 */
package com.taptap.sdk.common.network.retry

/** How often, and how long apart, a failed call is tried again. */
sealed class RetryStrategy(val maxRetries: Int) {
    abstract fun delayMillis(retry: Int): Long

    /** The same wait before each retry. */
    class Fixed(maxRetries: Int = 2, private val intervalMillis: Long = 1000L) : RetryStrategy(maxRetries) {
        /**
         * The retry number is ignored; by default each retry waits 1000 ms.
         */
        override fun delayMillis(retry: Int) = intervalMillis
    }
}
