/*
 * Keeps the gap between the server's clock and the device's, so later timestamps follow the
 * server.
 */
package com.taptap.sdk.kit.internal.http

/** The server's clock, as the last response's "now" (seconds) showed it against this device's. */
object TapTime {
    @Volatile
    private var offsetMillis = 0L

    val currentTimeInMillis: Long
        get() = System.currentTimeMillis() + offsetMillis

    internal fun sync(serverSeconds: Long) {
        // A server at 1000 s while the device reads 999,400 ms gives an offset of +600 ms.
        offsetMillis = serverSeconds * 1000 - System.currentTimeMillis()
    }
}
