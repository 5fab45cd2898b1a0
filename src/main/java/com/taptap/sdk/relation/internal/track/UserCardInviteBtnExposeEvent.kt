/*
 * Records an exposure of the message button on a user card as a tracking event sent through
 * RelationTracker. A caller chains Builder setters, calls build() to capture the Builder's current
 * values in an immutable data class, and then calls submit(). Map entries build up through the put
 * methods. The string fields keep the last value assigned.
 */
package com.taptap.sdk.relation.internal.track

import com.taptap.sdk.relation.internal.RelationTracker

internal data class UserCardInviteBtnExposeEvent(
    override val action: String,
    override val page: String,
    override val ctx: Map<String, String>,
    override val objectType: String,
    override val extras: Map<String, String>,
    override val args: Map<String, String>,
) : TrackEvent {

    /**
     * Takes each Builder field by reference. The Builder swaps in a new map on every put rather
     * than changing the old one, so a Builder reused after build() cannot alter an event it has
     * already produced.
     */
    private constructor(builder: Builder) : this(
        action = builder.action,
        page = builder.page,
        ctx = builder.ctx,
        objectType = builder.objectType,
        extras = builder.extras,
        args = builder.args
    )

    override fun submit() {
        // The tracker receives new mutable copies, not this event's maps. Note that args is passed
        // before extras.
        RelationTracker.track(action, page, objectType, ctx.toMutableMap(), args.toMutableMap(), extras.toMutableMap())
    }

    internal class Builder {
        /**
         * Any field never set stays an empty string or an empty map, because build() does not
         * check whether action or page were supplied.
         */
        internal var action: String = ""
            private set
        internal var page: String = ""
            private set
        internal var ctx: Map<String, String> = emptyMap()
            private set
        internal var objectType: String = ""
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

        fun putCtx(key: String, value: String): Builder {
            // Putting a key that already exists replaces its value. For example, putCtx("k","a")
            // followed by putCtx("k","b") leaves k mapped to "b".
            ctx = ctx + (key to value)
            return this
        }

        fun objectType(value: String): Builder {
            objectType = value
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

        fun build(): UserCardInviteBtnExposeEvent {
            return UserCardInviteBtnExposeEvent(this)
        }
    }
}
