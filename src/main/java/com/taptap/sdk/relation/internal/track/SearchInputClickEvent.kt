/*
 * Turns one search-input click into an immutable TrackEvent record and sends it to
 * RelationTracker. Callers either pass all six fields to the public constructor or fill a Builder,
 * chaining its setters, and then call build, which copies the builder's current values through the
 * private constructor. submit can run any number of times and forwards the same fields each time.
 */
package com.taptap.sdk.relation.internal.track

import com.taptap.sdk.relation.internal.RelationTracker

data class SearchInputClickEvent constructor(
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
        builder.args,
    )

    class Builder {
        internal var action = ""
        internal var page = ""
        internal var ctx = mapOf<String, String>()
        internal var objectType = ""
        internal var extras = mapOf<String, String>()
        internal var args = mapOf<String, String>()

        fun action(action: String) = apply { this.action = action }
        fun page(page: String) = apply { this.page = page }
        fun objectType(value: String) = apply { this.objectType = value }
        // Each put builds a new map with the pair added, so a repeated key keeps the last value,
        // and maps already captured by a built event stay unchanged.
        fun putCtx(key: String, value: String) = apply { this.ctx = this.ctx + (key to value) }
        fun putExtras(key: String, value: String) = apply { this.extras = this.extras + (key to value) }
        fun putArgs(key: String, value: String) = apply { this.args = this.args + (key to value) }

        fun build() = SearchInputClickEvent(this)
    }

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
}
