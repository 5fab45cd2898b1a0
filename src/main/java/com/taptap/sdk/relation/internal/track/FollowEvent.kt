/*
 * Tracking event that a Builder fills step by step; build turns it into an immutable record, and
 * submit forwards every field to RelationTracker.track. Text fields left unset stay empty strings
 * and maps left unset stay empty, so a partly filled builder still builds.
 */
package com.taptap.sdk.relation.internal.track

import com.taptap.sdk.relation.internal.RelationTracker

data class FollowEvent(
    override val action: String,
    override val page: String,
    override val ctx: Map<String, String>,
    override val objectType: String,
    override val extras: Map<String, String>,
    override val args: Map<String, String>,
) : TrackEvent {

    /**
     * Hands the tracker fresh copies of the three maps rather than the event's own instances.
     */
    override fun submit() {
        RelationTracker.track(
            action = action,
            page = page,
            objectType = objectType,
            ctx = ctx.toMap(),
            args = args.toMap(),
            extras = extras.toMap(),
        )
    }

    /**
     * The fields can be read inside the module but change only through the fluent methods, and
     * each method returns the same builder for chaining.
     */
    class Builder {
        internal var action: String = ""
            private set
        internal var page: String = ""
            private set
        internal var objectType: String = ""
            private set
        internal var ctx = mapOf<String, String>()
            private set
        internal var extras = mapOf<String, String>()
            private set
        internal var args = mapOf<String, String>()
            private set

        fun action(action: String): Builder {
            return this.apply {
                this.action = action
            }
        }

        fun build(): FollowEvent {
            return FollowEvent(this)
        }

        fun objectType(value: String): Builder = apply {
            objectType = value
        }

        fun page(page: String): Builder {
            return this.apply {
                this.page = page
            }
        }

        /**
         * The plus operator makes a new map, so a repeated key replaces the old value; for example
         * putArgs("a","1") then putArgs("a","2") leaves a=2. An event built earlier keeps its
         * older map.
         */
        fun putArgs(key: String, value: String): Builder = apply {
            args = args + (key to value)
        }

        fun putCtx(key: String, value: String): Builder = apply {
            ctx = ctx + (key to value)
        }

        fun putExtras(key: String, value: String): Builder = apply {
            extras = extras + (key to value)
        }
    }

    /**
     * This path is reachable only through build, while the public primary constructor still allows
     * direct creation.
     */
    private constructor(builder: Builder) : this(
        action = builder.action,
        page = builder.page,
        ctx = builder.ctx,
        objectType = builder.objectType,
        extras = builder.extras,
        args = builder.args,
    )
}
