/*
 * JNI bridge to the native bifrost library: the external functions call into it, and native code
 * calls the three callback methods, whose names IMManager.connect passes, each wrapping its
 * arguments in a raw message for the IMManager singleton.
 */
package com.taptap.sdk.bifrost.internal

import com.taptap.sdk.bifrost.internal.messages.RawReceivedMessage
import com.taptap.sdk.bifrost.internal.messages.RawRequestMessage
import com.taptap.sdk.bifrost.internal.messages.RawSubScribeMessage

object TapBifrostRemote {
    /**
     * Loading in init runs on first access to the object, before any external function can be
     * called.
     */
    init {
        System.loadLibrary("bifrost")
    }

    external fun setLogLevel(level: Int, target: Int)

    external fun version(): String

    external fun gitCommit(): String
    external fun initialize(config: String): Int

    external fun subscribeService(config: String)
    external fun finalize()

    /**
     * Event pushes carry no request id or error code, unlike the request and subscribe callbacks.
     */
    fun messageCallback(
        serviceName: String,
        eventType: Int,
        data: ByteArray
    ) {
        IMManager.getInstance().onReceiveMessage(
            RawReceivedMessage(serviceName, eventType, data)
        )
    }

    fun requestCallback(
        requestId: Long,
        serviceName: String,
        serviceCmd: Int,
        errorCode: Int,
        data: ByteArray
    ) {
        IMManager.getInstance().onRequestMessage(
            RawRequestMessage(requestId, serviceName, serviceCmd, errorCode, data)
        )
    }

    fun subscribeCallback(
        serviceName: String,
        serviceCmd: Int,
        errorCode: Int,
        data: ByteArray
    ) {
        IMManager.getInstance().onSubscribeMessage(
            RawSubScribeMessage(serviceName, serviceCmd, errorCode, data)
        )
    }
}
