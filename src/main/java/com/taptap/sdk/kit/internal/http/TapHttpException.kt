/*
 * Lists the three ways a request made through TapHttpCall can fail. The class is sealed, so a when
 * over them is complete, and each case keeps the HTTP code wherever an answer came back.
 */
package com.taptap.sdk.kit.internal.http

import com.taptap.sdk.kit.internal.exception.TapTapException
import kotlinx.serialization.Serializable

sealed class TapHttpException(message: String?, cause: Throwable? = null) : TapTapException(message, cause) {
    /** The server answered success=false with this error. */
    class ServerError(val httpCode: Int, val error: ErrorData) : TapHttpException(error.msg ?: error.error)

    /** The answer could not be read as the caller's type. */
    class ParseDataError(val httpCode: Int, message: String?) : TapHttpException(message)

    /** No answer: the request failed on the way. */
    class NetworkError(cause: Throwable) : TapHttpException(cause.message, cause)

    @Serializable
    data class ErrorData(val code: Int = 0, val msg: String? = null, val error: String? = null)
}
