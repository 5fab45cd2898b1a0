/*
 * A poller asks its strategy before each round, and this one never ends the loop itself.
 */
package com.taptap.sdk.kit.internal.poller.strategy

/** Whether a poller runs its job for the given round (0 the first). */
interface PollStrategy {
    fun shouldPoll(round: Int): Boolean
}

/** Polls until stopped. */
class InfiniteStrategy : PollStrategy {
    override fun shouldPoll(round: Int) = true
}
