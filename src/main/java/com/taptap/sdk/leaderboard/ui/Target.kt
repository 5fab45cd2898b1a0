/*
 * Typed Any, manager lets this shared interface carry any toolkit's fragment manager.
 */
package com.taptap.sdk.leaderboard.ui

/** Where a dialog shows: [manager] is the fragment manager of the host. */
interface Target {
    val manager: Any
}
