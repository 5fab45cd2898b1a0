/*
 * Builds a follow-message exposure tracking event through a chained Builder and sends it to
 * RelationTracker on submit. The Builder's setters and put calls collect the values, and build
 * passes them to the private constructor. Submit forwards copies of the maps. Nothing is
 * validated, so any value never set is sent as an empty string or an empty map.
 */
package com.taptap.sdk.relation.internal.track

import com.taptap.sdk.relation.internal.RelationTracker

internal data class NotificationFollowMessageExposeEvent(
    override val action: String,
    override val page: String,
    override val ctx: Map<String, String>,
    override val objectType: String,
    override val extras: Map<String, String>,
    override val args: Map<String, String>,
) : TrackEvent {
    /**
     * The arguments are matched by position to the primary constructor, which puts ctx before
     * objectType. That order differs from the order of the builder's fields, so moving a line here
     * could swap values of the same type.
     */
    private constructor(builder: Builder) : this(
        builder.action,
        builder.page,
        builder.ctx,
        builder.objectType,
        builder.extras,
        builder.args,
    )

    override fun submit() {
        // The arguments are passed by position. Because ctx, args and extras are all maps,
        // reordering them would swap their contents without a compile error. Each map is sent as a
        // read-only copy made by toMap.
        RelationTracker.track(action, page, objectType, ctx.toMap(), args.toMap(), extras.toMap())
    }

    class Builder {
        internal var action: String = ""
            private set
        internal var page: String = ""
            private set
        internal var objectType: String = ""
            private set
        internal var ctx: Map<String, String> = emptyMap()
            private set
        internal var extras: Map<String, String> = emptyMap()
            private set
        internal var args: Map<String, String> = emptyMap()
            private set

        fun action(action: String): Builder {
            this.action = action
            return this
        }

        fun page(page: String): Builder {
            this.page = page
            return this
        }

        fun objectType(value: String): Builder {
            this.objectType = value
            return this
        }

        fun putExtras(key: String, value: String): Builder {
            extras = extras + (key to value)
            return this
        }

        fun putArgs(key: String, value: String): Builder {
            args = args + (key to value)
            return this
        }

        fun putCtx(key: String, value: String): Builder {
            // Adds the entry to a new map. A repeated key keeps only its last value:
            // putCtx("k","1") followed by putCtx("k","2") leaves k=2.
            ctx = ctx + (key to value)
            return this
        }

        fun build(): NotificationFollowMessageExposeEvent {
            return NotificationFollowMessageExposeEvent(this)
        }
    }
}
