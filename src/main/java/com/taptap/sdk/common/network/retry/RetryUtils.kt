/*
 * Reruns a suspending call after IOException only.
 */
package com.taptap.sdk.common.network.retry

import kotlinx.coroutines.delay
import java.io.IOException

object RetryUtils {
    /**
     * Runs [apiCall], and again as [strategy] allows while it fails on the way (IOException);
     * an answer of the server, even an error, is final.
     */
    suspend fun <T> retry(strategy: RetryStrategy, apiCall: suspend () -> T): T {
        var retry = 0
        while (true) {
            try {
                return apiCall()
            } catch (e: IOException) {
                // With maxRetries 2, apiCall runs at most 3 times and the third failure is
                // rethrown.
                if (retry >= strategy.maxRetries) throw e
                // delay suspends without blocking and throws if the coroutine is cancelled, which
                // ends the loop.
                delay(strategy.delayMillis(++retry))
            }
        }
    }
}
