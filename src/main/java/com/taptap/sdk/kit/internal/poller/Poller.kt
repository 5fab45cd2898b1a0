/*
 * Repeats a suspending block on a given scope. It asks the strategy before each round and waits
 * interval ms after each, until stopPoll or the scope's cancellation ends it.
 */
package com.taptap.sdk.kit.internal.poller

import com.taptap.sdk.kit.internal.poller.strategy.PollStrategy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Runs a job on [scope] again and again, [interval] ms apart, for as long as [strategy] says. */
class Poller internal constructor(
    private val scope: CoroutineScope,
    private val interval: Long,
    private val strategy: PollStrategy
) {
    private var job: Job? = null

    fun isPolling() = job?.isActive == true

    fun startPoll(block: suspend () -> Unit) {
        // A job that is already running is not cancelled here, and stopPoll reaches only the
        // newest one.
        job = scope.launch {
            var round = 0
            while (strategy.shouldPoll(round++)) {
                block()
                delay(interval)
            }
        }
    }

    fun stopPoll() {
        job?.cancel()
        job = null
    }

    /**
     * Left empty so that create can be called as Poller.create.
     */
    companion object
}

fun Poller.Companion.create(scope: CoroutineScope, interval: Long, strategy: PollStrategy) = Poller(scope, interval, strategy)
