/*
 * Describes one tracking event as an immutable record and sends it through RelationLiteTracker on
 * submit. Chained Builder setters each return the same builder, and build hands it to a private
 * constructor that copies its six values. No setter is required before build, and submit may run
 * repeatedly on one event.
 */
package com.taptap.sdk.relation.lite.internal.track

import com.taptap.sdk.relation.lite.internal.RelationLiteTracker

data class SearchInputClickEvent(
    override val action: String,
    override val page: String,
    override val ctx: Map<String, String>,
    override val objectType: String,
    override val extras: Map<String, String>,
    override val args: Map<String, String>,
) : TrackEvent {
    /**
     * Takes the builder's current map references; because the builder replaces rather than mutates
     * them, later builder calls leave this event unchanged.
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
        // The call order differs from the constructor: args are passed before extras. Each map
        // goes out as its own copy via toMutableMap().
        RelationLiteTracker.track(action, page, objectType, ctx.toMutableMap(), args.toMutableMap(), extras.toMutableMap())
    }

    /**
     * Unset values stay as empty strings and empty maps.
     */
    class Builder {
        internal var action: String = "" // 事件名称
            private set

        internal var page: String = "" // 触发事件的页面（页面标识、页面名称或功能标识等）
            private set

        internal var objectType: String = ""
            private set

        internal var ctx: Map<String, String> = mapOf()
            private set

        internal var extras: Map<String, String> = mapOf()
            private set

        internal var args: Map<String, String> = mapOf()
            private set

        fun action(action: String) = apply {
            this.action = action
        }

        fun page(page: String) = apply {
            this.page = page
        }

        fun objectType(value: String) = apply {
            this.objectType = value
        }

        /**
         * Adding an existing key replaces its value: putCtx("k", "a") then putCtx("k", "b") leaves
         * k mapped to b.
         */
        fun putCtx(key: String, value: String) = apply {
            ctx = ctx.plus(Pair(key, value))
        }

        fun putExtras(key: String, value: String) = apply {
            extras = extras.plus(Pair(key, value))
        }

        fun putArgs(key: String, value: String) = apply {
            args = args.plus(Pair(key, value))
        }

        fun build(): SearchInputClickEvent {
            return SearchInputClickEvent(this)
        }
    }
}
