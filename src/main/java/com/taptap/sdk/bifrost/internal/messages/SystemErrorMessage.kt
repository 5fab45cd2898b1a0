package com.taptap.sdk.bifrost.internal.messages

import com.taptap.sdk.bifrost.internal.Message

/**
 * Data class, so equal service name and command mean equal messages.
 */
internal data class SystemErrorMessage(
    val serviceName: String,
    val serviceCmd: Int
) : Message
