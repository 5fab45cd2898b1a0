/*
 * Holds the retry decision TapHttpCall asks for after each failed try. SdkDefault's count lives on
 * the request's BackoffHandler, not in the policy.
 */
package com.taptap.sdk.kit.internal.http.hanlder

import com.taptap.sdk.kit.internal.http.TapHttpException
import com.taptap.sdk.kit.internal.http.TapHttpParam

/** Whether a failed request is tried again, and after how long. */
interface TapHttpRetry {
    /** Milliseconds to wait before trying again, or null to give up with [error]. */
    fun retryAfter(error: Throwable): Long?

    /**
     * Up to three more tries, with the request's backoff, for failures on the way and for
     * server errors (5xx); an answer that the server gave on purpose is final.
     */
    class SdkDefault(private val backoff: TapHttpParam.BackoffHandler) : TapHttpRetry {
        override fun retryAfter(error: Throwable): Long? {
            val transient = error is TapHttpException.NetworkError ||
                (error is TapHttpException.ServerError && error.httpCode >= 500)
            // attempt reaches 3 after the third nextDelay, and the next failure then gives null. A
            // ServerError below 500, including a 2xx with success false, is never retried.
            return if (transient && backoff.attempt < 3) backoff.nextDelay() else null
        }
    }
}
