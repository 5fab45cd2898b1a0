/*
 * Coroutine helpers: dispatchMain suspends the caller until its block finishes on the main
 * dispatcher, while runAsync and runOnMainWithDelay return at once with a Job launched in
 * achievementScope on IO or Main.
 */
package com.taptap.sdk.achievement.extensions

import com.taptap.sdk.achievement.internal.achievementScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun dispatchMain(block: suspend () -> Unit) {
    withContext(Dispatchers.Main) {
        block()
    }
}

fun runAsync(block: suspend () -> Unit) = achievementScope.launch(Dispatchers.IO) {
    block()
}

fun runOnMain(block: suspend () -> Unit) = runOnMainWithDelay(0, block)
fun runOnMainWithDelay(delayMillis: Long = 0, block: suspend () -> Unit) =
    achievementScope.launch(Dispatchers.Main) {
        // runOnMain passes zero here, so this delay returns at once and the block runs without
        // waiting.
        delay(delayMillis)
        block()
    }
