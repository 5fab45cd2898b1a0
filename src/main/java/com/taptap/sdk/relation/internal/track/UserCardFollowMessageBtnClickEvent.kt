/*
 * Builds a tracking event and delivers it to RelationTracker, following the same pattern as its
 * sibling events. Setters on Builder come first, then build() creates the immutable event, and
 * submit() sends it. Anything not set is sent as an empty string or an empty map. Because the
 * data-class constructor is public, the Builder is optional.
 */
package com.taptap.sdk.relation.internal.track

import com.taptap.sdk.relation.internal.RelationTracker

data class UserCardFollowMessageBtnClickEvent(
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
        // The tracker's parameter order puts args before extras, which is the reverse of the
        // constructor order, so these two positions must stay as written.
        RelationTracker.track(action, page, objectType, ctx.toMap(), args.toMap(), extras.toMap())
    }

    class Builder {
        internal var action = ""
            /**
             * Writes happen only through the Builder's own methods, and the internal getter is
             * what the private constructor reads.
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
         * Every put returns a new map, and the last value for a key wins:
         * putCtx("id","1").putCtx("id","2") keeps id=2.
         */
        fun putCtx(key: String, value: String) = apply { this.ctx = (ctx + (key to value)) }

        fun putExtras(key: String, value: String) = apply {
            this.extras = (extras + (key to value))
        }

        fun putArgs(key: String, value: String) = apply { this.args = (args + (key to value)) }

        fun build() = UserCardFollowMessageBtnClickEvent(this)
    }
}
