/*
 * Builds a follow-button exposure tracking event through a chained Builder and sends it to
 * RelationTracker on submit. Each Builder call returns the same builder, so the calls can be
 * chained, and the put calls add entries to the three maps. Build passes the builder's current
 * values to the private constructor, and submit forwards them. No field is validated, so any value
 * never set reaches the tracker as an empty string or an empty map.
 */
package com.taptap.sdk.relation.internal.track

import com.taptap.sdk.relation.internal.RelationTracker

data class NotificationFollowBtnExposeEvent(
    override val action: String,
    override val page: String,
    override val ctx: Map<String, String>,
    override val objectType: String,
    override val extras: Map<String, String>,
    override val args: Map<String, String>,
) : TrackEvent {
    /**
     * Reads the builder's fields at build time. The put calls later replace the builder's maps
     * rather than change them, so a built event keeps its values even if the builder is reused.
     */
    private constructor(builder: Builder) : this(
        action = builder.action,
        page = builder.page,
        ctx = builder.ctx,
        objectType = builder.objectType,
        extras = builder.extras,
        args = builder.args,
    )

    override fun submit() {
        // Passes read-only copies of the three maps made by toMap, so the tracker never gets this
        // event's own map instances.
        RelationTracker.track(
            action = action,
            page = page,
            objectType = objectType,
            ctx = ctx.toMap(),
            args = args.toMap(),
            extras = extras.toMap(),
        )
    }

    class Builder {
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

        fun objectType(value: String): Builder {
            this.objectType = value
            return this
        }

        fun putExtras(key: String, value: String): Builder {
            // Makes a new map instead of changing the old one. A repeated key keeps only its last
            // value: putExtras("a","1") followed by putExtras("a","2") leaves a=2.
            extras = extras + (key to value)
            return this
        }

        fun putArgs(key: String, value: String): Builder {
            args = args + (key to value)
            return this
        }

        fun putCtx(key: String, value: String): Builder {
            ctx = ctx + (key to value)
            return this
        }

        fun build(): NotificationFollowBtnExposeEvent {
            return NotificationFollowBtnExposeEvent(this)
        }
    }
}
