/*
 * One call reports a named business action with its string parameters.
 */
package com.taptap.sdk.kit.internal.openlog

/** A module's business log. */
interface ITapOpenlog {
    fun reportBusinessLog(action: String, params: Map<String, String>)
}
