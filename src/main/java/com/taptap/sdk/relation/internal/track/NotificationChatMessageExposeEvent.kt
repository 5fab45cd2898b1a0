/*
 * Describes one tracking event and forwards its values to RelationTracker.track on submit. The
 * nested Builder collects them through chained calls, and build turns the builder into an event
 * through a private constructor.
 */
package com.taptap.sdk.relation.internal.track

import com.taptap.sdk.relation.internal.RelationTracker

data class NotificationChatMessageExposeEvent(
    override val action: String,
    override val page: String,
    override val ctx: Map<String, String>,
    override val objectType: String,
    override val extras: Map<String, String>,
    override val args: Map<String, String>,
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
        // Argument order here is action, page, objectType, ctx, args, extras; swapping args and
        // extras would send each map under the other's role.
        RelationTracker.track(
            action,
            page,
            objectType,
            ctx.toMap(),
            args.toMap(),
            extras.toMap()
        )
    }

    class Builder {
        /**
         * Readable within the module so the private constructor can copy it, but settable only
         * through the Builder methods; an unset field keeps its default.
         */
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

        fun action(action: String) = apply {
            this.action = action
        }

        fun page(page: String) = apply {
            this.page = page
        }

        fun objectType(value: String) = apply {
            objectType = value
        }

        fun putCtx(key: String, value: String) = apply {
            ctx = ctx + (key to value)
        }

        fun putExtras(key: String, value: String) = apply {
            extras = extras + (key to value)
        }

        fun putArgs(key: String, value: String) = apply {
            // Each put yields a new map, so one builder can produce several events without them
            // sharing later additions, and a duplicate key keeps only the last value.
            args = args + (key to value)
        }

        fun build(): NotificationChatMessageExposeEvent {
            return NotificationChatMessageExposeEvent(this)
        }
    }
}
