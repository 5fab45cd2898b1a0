/*
 * Plain class holding only a service name and command; instances compare by reference.
 */
package com.taptap.sdk.bifrost.internal.messages

import com.taptap.sdk.bifrost.internal.Message

internal class SubScribeSuccessMessage(val serviceName: String, val serviceCmd: Int) : Message
