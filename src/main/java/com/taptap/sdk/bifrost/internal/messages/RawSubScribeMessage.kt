/*
 * Holds service, command, integer error code and error bytes; no request id, reference equality.
 */
package com.taptap.sdk.bifrost.internal.messages

import com.taptap.sdk.bifrost.internal.Message

internal class RawSubScribeMessage(
    val serviceName: String,
    val serviceCmd: Int,
    val errorCode: Int,
    val errData: ByteArray
) : Message
