/*
 * Provides coroutine helpers built on one lazily created scope whose dispatcher is a single thread
 * named tap_relation. runAsync and runOnMainWithDelay launch in that scope but override the
 * dispatcher, so their blocks run on Default or the main thread.
 */
package com.taptap.sdk.profile.support.internal.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.Executors

val profileScope: CoroutineScope by lazy {
    CoroutineScope(
        Executors.newSingleThreadExecutor {
            Thread(
                null, it, "tap_relation"
            )
        }.asCoroutineDispatcher()
    )
}

suspend fun dispatchMain(block: suspend () -> Unit) {
    withContext(Dispatchers.Main) {
        block.invoke()
    }
}

fun runAsync(block: suspend () -> Unit): Job = profileScope.launch(Dispatchers.Default) {
    block.invoke()
}

fun runOnMain(block: suspend () -> Unit): Job = runOnMainWithDelay(0L, block)

fun runOnMainWithDelay(delayMillis: Long = 0L, block: suspend () -> Unit): Job =
    profileScope.launch(Dispatchers.Main) {
        // A delay of zero or less returns at once, so runOnMain only posts the block to main.
        delay(delayMillis)
        block.invoke()
    }
