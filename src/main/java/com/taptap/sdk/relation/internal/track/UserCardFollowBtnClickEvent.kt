/*
 * Builds one tracking event and hands it to RelationTracker. Callers chain the Builder setters,
 * call build(), and then call submit(). Any field left unset reaches the tracker as an empty
 * string or an empty map. The data-class constructor is public, so an instance can also be built
 * without the Builder.
 */
package com.taptap.sdk.relation.internal.track

import com.taptap.sdk.relation.internal.RelationTracker

data class UserCardFollowBtnClickEvent(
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

    /**
     * The argument order is ctx, then args, then extras, which differs from the constructor's
     * extras-before-args order; reordering here would swap those two maps in what is tracked.
     */
    override fun submit() {
        RelationTracker.track(action, page, objectType, ctx.toMap(), args.toMap(), extras.toMap())
    }

    class Builder {
        internal var action = ""
            /**
             * The setters are private, so only the chained methods below change these values,
             * while internal read access lets the private constructor copy them.
             */
            private set
        internal var page = ""
            private set
        internal var objectType = ""
            private set
        internal var ctx = mapOf<String, String>()
            private set
        internal var extras = mapOf<String, String>()
            private set
        internal var args = mapOf<String, String>()
            private set

        fun action(action: String) = apply { this.action = action }

        fun page(page: String) = apply { this.page = page }

        fun objectType(value: String) = apply { this.objectType = value }

        /**
         * Each put creates a new map instead of mutating the old one, and a repeated key replaces
         * its earlier value: putCtx("a","1").putCtx("a","2") leaves a=2.
         */
        fun putCtx(key: String, value: String) = apply { this.ctx = (ctx + (key to value)) }

        fun putExtras(key: String, value: String) = apply {
            this.extras = (extras + (key to value))
        }

        fun putArgs(key: String, value: String) = apply { this.args = (args + (key to value)) }

        fun build() = UserCardFollowBtnClickEvent(this)
    }
}
