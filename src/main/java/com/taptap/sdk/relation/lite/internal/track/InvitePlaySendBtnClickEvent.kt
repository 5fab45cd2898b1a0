/*
 * Models one tracking event as an immutable value that holds an action, a page, an object type and
 * three string maps. Values are gathered in the nested Builder, fixed by build() through the
 * private constructor, and sent by submit() to RelationLiteTracker.track.
 */
package com.taptap.sdk.relation.lite.internal.track

import com.taptap.sdk.relation.lite.internal.RelationLiteTracker

internal data class InvitePlaySendBtnClickEvent(
    override val action: String,
    override val page: String,
    override val ctx: Map<String, String>,
    override val objectType: String,
    override val extras: Map<String, String>,
    override val args: Map<String, String>
) : TrackEvent {

    /**
     * Reads the builder's values when build() runs; later puts on the same builder assign new
     * maps, so an event already built keeps what it had.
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
        // Argument order differs from field order: objectType goes third, and args comes before
        // extras. toMutableMap() passes copies of the maps.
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
         * Every field starts empty, so anything never set reaches the tracker as an empty string
         * or an empty map.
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
        /**
         * Each put swaps in a new map made with plus, so a repeated key keeps the last value:
         * putCtx("a", "1") then putCtx("a", "2") leaves {a=2}.
         */
        fun putCtx(key: String, value: String) = apply { this.ctx = this.ctx + (key to value) }
        fun putArgs(key: String, value: String) = apply { this.args = this.args + (key to value) }
        fun putExtras(key: String, value: String) =
            apply { this.extras = this.extras + (key to value) }

        fun build() =
            InvitePlaySendBtnClickEvent(this)
    }
}
