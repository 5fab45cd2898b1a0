/*
 * Turns a failed answer's data into ErrorInfo and its error string into an ApiErr;
 * TapNetworkException carries that ErrorInfo, with the server's msg as its message.
 */
package com.taptap.sdk.common.network.throwable

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The kind of error that an SDK server names in its "error" field. */
enum class ApiErr(val err: String) {
    INVALID_CLIENT("invalid_client"),
    INVALID_REQUEST("invalid_request"),
    INSUFFICIENT_SCOPE("insufficient_scope"),
    BUSINESS_CODE_ERROR("business_code_error"),
    UNKNOWN("unknown");

    companion object {
        /**
         * A null or unlisted string gives UNKNOWN, so an error kind that is not listed never
         * throws here.
         */
        fun of(err: String?): ApiErr = values().firstOrNull { it.err == err } ?: UNKNOWN
    }
}

/** The error data of an answer with success=false. */
@Serializable
data class ErrorInfo(
    val code: Int = 0,
    val msg: String = "",
    @SerialName("error") val error: String? = null
) {
    /**
     * Has no backing field, so it is worked out on each read and left out of serialization.
     */
    val apiErr: ApiErr
        get() = ApiErr.of(error)
}

/** An SDK server answered a Retrofit call with success=false. */
class TapNetworkException(val err: ErrorInfo) : Exception(err.msg)
