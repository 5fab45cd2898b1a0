/*
 * The SDK's base exception, open to subclasses, with an optional message and cause.
 */
package com.taptap.sdk.kit.internal.exception

open class TapTapException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
