/*
 * Wraps errors that the server reports, and turns any failure into the TapTapException that
 * callbacks take.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.relation.internal.extensions.toTapTapException
import com.taptap.sdk.relation.internal.logger.logError

/** An error that the server reports inside an answer it gave as a success. */
internal data class TapError(val code: Int, val reason: String)

/**
 * Keeps the parsed code and reason beside the raw body, which may be null; the reason is also the
 * exception's message.
 */
internal class TapRelationException(val error: TapError, val raw: String?) : TapTapException(error.reason)

/** Logs a request's failure and gives it as the exception that the callbacks take. */
internal fun Throwable.broadcastError(): TapTapException {
    logError("request failed: $message", this)
    /**
     * An existing TapTapException, a TapRelationException included, is returned as it is; any
     * other throwable is converted.
     */
    return this as? TapTapException ?: toTapTapException()
}
