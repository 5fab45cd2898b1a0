/*
 * Holds one tracking event as a value of an action, a page, an object type and three string maps,
 * and sends it to RelationLiteTracker.track when submit() is called. The nested Builder is filled
 * by chained setters, and build() turns its current state into the event.
 */
package com.taptap.sdk.relation.lite.internal.track

import com.taptap.sdk.relation.lite.internal.RelationLiteTracker

/**
 * As a data class it gets equals, hashCode and copy over all six fields, and its public
 * constructor also allows making an event without the Builder.
 */
internal data class InvitePlaySendBtnSendSuccessEvent(
    override val action: String,
    override val page: String,
    override val ctx: Map<String, String>,
    override val objectType: String,
    override val extras: Map<String, String>,
    override val args: Map<String, String>
) : TrackEvent {

    private constructor(builder: Builder) : this(
        builder.action,
        builder.page,
        builder.ctx,
        builder.objectType,
        builder.extras,
        builder.args
    )

    override fun submit() {
        // Keep this argument order: objectType third, then ctx, args and extras, which is not the
        // order of the fields. toMutableMap() hands over copies.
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
         * Unset fields stay "" or an empty map and are passed to the tracker that way.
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
        fun putArgs(key: String, value: String) = apply { this.args = this.args + (key to value) }
        /**
         * Replaces extras with a new map, so the last value written for a key wins, e.g.
         * putExtras("k", "1") then putExtras("k", "2") leaves {k=2}.
         */
        fun putExtras(key: String, value: String) =
            apply { this.extras = this.extras + (key to value) }

        /**
         * Each call makes a fresh event from the builder's current values, and earlier events are
         * not affected by later puts.
         */
        fun build() =
            InvitePlaySendBtnSendSuccessEvent(this)
    }
}
