/*
 * Builds and sends one tracking event made of an action, a page, an object type and three string
 * maps. The Builder collects the values by chained calls, build() copies its current state into an
 * immutable event, and submit() forwards that event to RelationLiteTracker.track.
 */
package com.taptap.sdk.relation.lite.internal.track

import com.taptap.sdk.relation.lite.internal.RelationLiteTracker

internal data class InvitePlaySendBtnSendFailEvent(
    override val action: String,
    override val page: String,
    override val ctx: Map<String, String>,
    override val objectType: String,
    override val extras: Map<String, String>,
    override val args: Map<String, String>
) : TrackEvent {

    /**
     * Takes the builder's values once, at build time; since every put assigns a new map, later
     * changes to the builder do not reach this event.
     */
    private constructor(builder: Builder) : this(
        builder.action,
        builder.page,
        builder.ctx,
        builder.objectType,
        builder.extras,
        builder.args
    )

    override fun submit() {
        // The tracker takes objectType before ctx and args before extras, unlike the field order.
        // Each map is passed as a toMutableMap() copy.
        RelationLiteTracker.track(
            action,
            page,
            objectType,
            ctx.toMutableMap(),
            args.toMutableMap(),
            extras.toMutableMap()
        )
    }

    internal class Builder {
        /**
         * Defaults are "" and empty maps, which the tracker receives unchanged for any field left
         * unset.
         */
        internal var action: String = ""
            private set
        internal var page: String = ""
            private set
        internal var objectType: String = ""
            private set
        internal var ctx: Map<String, String> = mapOf()
            private set
        internal var extras: Map<String, String> = mapOf()
            private set
        internal var args: Map<String, String> = mapOf()
            private set

        fun action(action: String) = apply { this.action = action }
        fun page(page: String) = apply { this.page = page }
        fun objectType(value: String) = apply { this.objectType = value }
        fun putCtx(key: String, value: String) = apply { this.ctx = this.ctx + (key to value) }
        /**
         * The plus call returns a new map in which a duplicate key overwrites the old value, e.g.
         * putArgs("k", "x") then putArgs("k", "y") leaves {k=y}.
         */
        fun putArgs(key: String, value: String) = apply { this.args = this.args + (key to value) }
        fun putExtras(key: String, value: String) =
            apply { this.extras = this.extras + (key to value) }

        /**
         * May be called more than once; each call returns a new event built from the builder's
         * state at that moment.
         */
        fun build() =
            InvitePlaySendBtnSendFailEvent(this)
    }
}
