/*
 * Plain class carrying a service name, a command and a byte payload; compared by reference.
 */
package com.taptap.sdk.bifrost.internal.messages

import com.taptap.sdk.bifrost.internal.Message

internal class RawReceivedMessage(
    val serviceName: String,
    val serviceCmd: Int,
    val data: ByteArray
) : Message
