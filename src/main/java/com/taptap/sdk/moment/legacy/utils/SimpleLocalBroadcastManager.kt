/*
 * Keeps one process-wide receiver. Registering replaces any earlier receiver, sendBroadcast calls
 * it synchronously on the caller's thread, and with none registered the broadcast is dropped.
 */
package com.taptap.sdk.moment.legacy.utils

/** The moment module's own broadcasts: the moment dialog's events, to one receiver. */
class SimpleLocalBroadcastManager private constructor() {
    private var receiver: ((action: String, data: Map<String, Any?>) -> Unit)? = null

    fun registerReceiver(receiver: (action: String, data: Map<String, Any?>) -> Unit) {
        this.receiver = receiver
    }

    fun unRegisterReceiver() {
        receiver = null
    }

    fun sendBroadcast(action: String, data: Map<String, Any?>) {
        receiver?.invoke(action, data)
    }

    companion object {
        private val instance = SimpleLocalBroadcastManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
