/*
 * Carries the values of an unfollow tracking event and sends them to RelationTracker.track on
 * submit. Values are set through the chained Builder methods, build fixes them into this immutable
 * data class, and each submit hands the tracker new mutable copies of ctx, args and extras.
 */
package com.taptap.sdk.relation.internal.track

import com.taptap.sdk.relation.internal.RelationTracker

data class UnfollowEvent(override val action: String, override val page: String, override val ctx: Map<String, String>, override val objectType: String, override val extras: Map<String, String>, override val args: Map<String, String>) : TrackEvent {
    override fun submit() {
        // The parameter order differs from the constructor. Calling submit more than once sends
        // the same event again each time.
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
            /**
             * Outside code in the module can read this field, but only objectType() can set it,
             * and that method returns the builder so calls can be chained.
             */
            private set
        fun objectType(value: String): Builder {
            this.objectType = value
            return this
        }

        internal var ctx: Map<String, String> = emptyMap()
            private set
        fun putCtx(key: String, value: String): Builder {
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
            // Earlier maps are never changed, so a built event is unaffected by later puts. A
            // duplicate key overwrites the previous value.
            this.args = this.args + (key to value)
            return this
        }

        fun build(): UnfollowEvent {
            return UnfollowEvent(this)
        }
    }

    private constructor(builder: Builder) : this(builder.action, builder.page, builder.ctx, builder.objectType, builder.extras, builder.args)
}
