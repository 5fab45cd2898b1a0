/*
 * Holds one tracking event as an immutable data class and forwards it to RelationLiteTracker when
 * submit is called. Callers set fields through the chained Builder, build hands the builder to the
 * private constructor, and submit sends each field on by name. Any field left unset keeps the
 * builder's default.
 */
package com.taptap.sdk.relation.lite.internal.track

import com.taptap.sdk.relation.lite.internal.RelationLiteTracker

data class UserCardUnfollowBtnClickEvent(
    override val action: String,
    override val page: String,
    override val ctx: Map<String, String>,
    override val objectType: String,
    override val extras: Map<String, String>,
    override val args: Map<String, String>
) : TrackEvent {
    /**
     * Maps go through toMutableMap first, so a non-empty map reaches the tracker as a new copy rather
     * than this event's own field.
     */
    override fun submit() {
        RelationLiteTracker.track(
            action = action,
            page = page,
            objectType = objectType,
            ctxMap = ctx.toMutableMap(),
            argsMap = args.toMutableMap(),
            extraMap = extras.toMutableMap()
        )
    }

    /**
     * The setters are private, so these fields change only through the chained methods. Their
     * internal getters are what the private constructor reads during build.
     */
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
            this.action = action;
            return this;
        }

        fun page(page: String): Builder {
            this.page = page;
            return this;
        }

        fun objectType(value: String): Builder {
            this.objectType = value;
            return this;
        }

        fun putCtx(key: String, value: String): Builder {
            this.ctx = ctx + (key to value)
            return this;
        }

        fun putExtras(key: String, value: String): Builder {
            this.extras = extras + (key to value)
            return this;
        }

        /**
         * A new map replaces args on each put instead of the old one being changed, so an already
         * built event keeps its own args. The last value given for a key wins, e.g. "n"→"1" then
         * "n"→"2" gives {n=2}.
         */
        fun putArgs(key: String, value: String): Builder {
            this.args = args + (key to value)
            return this;
        }

        fun build(): UserCardUnfollowBtnClickEvent {
            return UserCardUnfollowBtnClickEvent(this)
        }

    }

    /**
     * Each field is copied from the builder by name at build time.
     */
    private constructor(builder: Builder) : this(
        action = builder.action,
        page = builder.page,
        objectType = builder.objectType,
        ctx = builder.ctx,
        extras = builder.extras,
        args = builder.args,
    )

}
