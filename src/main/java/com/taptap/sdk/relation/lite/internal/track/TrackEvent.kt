/*
 * The contract for an analytics event: an action, a page and an object type, plus three string
 * maps, sent through submit.
 */
package com.taptap.sdk.relation.lite.internal.track

/**
 * One analytics event: its fields as the builders set them; submit hands them to the tracker.
 */
interface TrackEvent {
    val action: String
    val page: String
    val ctx: Map<String, String>
    val objectType: String
    val extras: Map<String, String>
    val args: Map<String, String>

    fun submit()
}
