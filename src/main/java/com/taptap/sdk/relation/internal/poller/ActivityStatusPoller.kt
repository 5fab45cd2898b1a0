/*
 * Runs the callback on every tick of a Poller with an infinite strategy in the messenger loop
 * scope. The poller is created lazily with the interval held at that moment. Calling start while
 * polling is ignored.
 */
package com.taptap.sdk.relation.internal.poller

import com.taptap.sdk.kit.internal.poller.Poller
import com.taptap.sdk.kit.internal.poller.create
import com.taptap.sdk.kit.internal.poller.strategy.InfiniteStrategy
import com.taptap.sdk.relation.internal.getMessengerLoopScope

internal class ActivityStatusPoller(
    private var interval: Long = 3001000L,
    private val callback: suspend () -> Unit,
) {
    private val poller by lazy {
        Poller.create(
            getMessengerLoopScope(),
            interval,
            InfiniteStrategy(),
        )
    }

    fun start() {
        if (poller.isPolling()) {
            return
        }

        poller.startPoll {
            callback()
        }
    }

    fun stop() {
        poller.stopPoll()
    }

    /**
     * The lazy poller reads the interval only once, so a new value takes effect only if set before
     * start or stop first creates it.
     */
    fun update(interval: Long) {
        this.interval = interval
    }
}
