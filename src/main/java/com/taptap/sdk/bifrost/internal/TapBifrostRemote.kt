package com.taptap.sdk.bifrost.internal

import com.taptap.sdk.bifrost.internal.messages.RawReceivedMessage
import com.taptap.sdk.bifrost.internal.messages.RawRequestMessage
import com.taptap.sdk.bifrost.internal.messages.RawSubScribeMessage

/**
 * The external functions are implemented natively through JNI. Native code invokes the callbacks
 * below by the method names passed in IMManager.connect, so renaming one breaks delivery.
 */
object TapBifrostRemote {

    external fun setLogLevel(level: Int, target: Int)

    external fun version(): String

    external fun gitCommit(): String
    external fun initialize(config: String): Int

    external fun subscribeService(config: String)
    external fun finalize()

    /**
     * Each callback wraps its raw arguments and forwards them to the IMManager singleton.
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
        id: Long,
        serviceName: String,
        priority: Int,
        method: Int,
        data: ByteArray
    ) {
        IMManager.getInstance().onRequestMessage(
            RawRequestMessage(id, serviceName, priority, method, data)
        )
    }

    fun subscribeCallback(
        svc: String,
        isSubscribe: Int,
        value: Int,
        data: ByteArray
    ) {
        IMManager.getInstance().onSubscribeMessage(
            RawSubScribeMessage(svc, isSubscribe, value, data)
        )
    }
}
