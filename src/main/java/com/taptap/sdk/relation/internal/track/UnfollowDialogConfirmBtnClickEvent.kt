/*
 * Holds one relation tracking event as six values and sends it to RelationTracker.track when
 * submit is called. Callers chain setters on Builder, then build passes the builder's current
 * values through the private constructor. Being a data class, two events are equal when all six
 * values match.
 */
package com.taptap.sdk.relation.internal.track

import com.taptap.sdk.relation.internal.RelationTracker

data class UnfollowDialogConfirmBtnClickEvent(override val action: String, override val page: String, override val ctx: Map<String, String>, override val objectType: String, override val extras: Map<String, String>, override val args: Map<String, String>) : TrackEvent {
    override fun submit() {
        // The tracker takes objectType before ctx and args before extras, unlike the constructor's
        // order. Each toMutableMap call gives the tracker a new map, so anything it changes does
        // not reach this event.
        RelationTracker.track(action, page, objectType, ctx.toMutableMap(), args.toMutableMap(), extras.toMutableMap())
    }

    class Builder {
        internal var action: String = ""
            private set
        fun action(action: String): Builder {
            this.action = action
            return this
        }

        internal var page: String = ""
            private set
        fun page(page: String): Builder {
            this.page = page
            return this
        }

        internal var objectType: String = ""
            private set
        fun objectType(value: String): Builder {
            this.objectType = value
            return this
        }

        internal var ctx: Map<String, String> = emptyMap()
            private set
        fun putCtx(key: String, value: String): Builder {
            // The plus operator makes a new map rather than changing the old one, so an event
            // already built keeps its own ctx. A repeated key keeps the last value:
            // putCtx("a","1") then putCtx("a","2") leaves a=2.
            this.ctx = this.ctx + (key to value)
            return this
        }

        internal var extras: Map<String, String> = emptyMap()
            private set
        fun putExtras(key: String, value: String): Builder {
            this.extras = this.extras + (key to value)
            return this
        }

        internal var args: Map<String, String> = emptyMap()
            private set
        fun putArgs(key: String, value: String): Builder {
            this.args = this.args + (key to value)
            return this
        }

        fun build(): UnfollowDialogConfirmBtnClickEvent {
            return UnfollowDialogConfirmBtnClickEvent(this)
        }
    }

    /**
     * Reads the builder once. Later builder calls replace its maps instead of changing them, so
     * they do not alter this event.
     */
    private constructor(builder: Builder) : this(builder.action, builder.page, builder.ctx, builder.objectType, builder.extras, builder.args)
}
