/*
 * Declares the data every tracking event provides, action, page, context and object fields, along
 * with its own submit.
 */
package com.taptap.sdk.relation.internal.track

/** One event of the module's business log, which [submit] reports through RelationTracker. */
interface TrackEvent {
    val action: String
    val page: String
    val ctx: Map<String, String>
    val objectType: String
    val extras: Map<String, String>
    val args: Map<String, String>

    fun submit()
}
