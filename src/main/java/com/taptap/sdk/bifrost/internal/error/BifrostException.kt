/*
 * Sealed error type whose message states both its cmd and errorCode.
 */
package com.taptap.sdk.bifrost.internal.error

sealed class BifrostException(
    val cmd: BifrostErrorCode,
    val errorCode: BifrostErrorCode
) : Throwable("cmd = $cmd, errorCode = $errorCode")
