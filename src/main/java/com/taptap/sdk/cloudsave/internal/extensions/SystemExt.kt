/*
 * Provides one lazily created coroutine scope on a single named thread, plus helpers that launch
 * blocks in it on the IO or main dispatcher or switch a suspend call to the main thread.
 */
package com.taptap.sdk.cloudsave.internal.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.Executors

val cloudSaveScope: CoroutineScope by lazy {
    CoroutineScope(
        Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, "tap_achievement")
        }.asCoroutineDispatcher()
    )
}

suspend fun dispatchMain(block: suspend () -> Unit) =
    withContext(Dispatchers.Main) {
        block()
    }


fun runAsync(block: suspend () -> Unit): Job {
    // Passing Dispatchers.IO overrides the scope's single-thread dispatcher, so the block runs on
    // the IO pool.
    return cloudSaveScope.launch(Dispatchers.IO) {
        block()
    }
}

fun runOnMain(block: suspend () -> Unit) = runOnMainWithDelay(0, block)

fun runOnMainWithDelay(delayMillis: Long = 0, block: suspend () -> Unit): Job {
    return cloudSaveScope.launch(Dispatchers.Main) {
        // A delay of 0 returns immediately, so runOnMain just posts the block to the main
        // dispatcher.
        delay(delayMillis)
        block()
    }
}
