/*
 * Holds the fields of a single tracking event and forwards them to RelationLiteTracker when submit
 * runs. Values are gathered in a Builder whose setters return the builder itself, and build passes
 * that builder to a private constructor that copies all six values. Every builder value has a
 * default, so build needs no prior setter calls.
 */
package com.taptap.sdk.relation.lite.internal.track

import com.taptap.sdk.relation.lite.internal.RelationLiteTracker

data class SearchInputEndEvent(
    override val action: String,
    override val page: String,
    override val ctx: Map<String, String>,
    override val objectType: String,
    override val extras: Map<String, String>,
    override val args: Map<String, String>,
) : TrackEvent {
    /**
     * Reads the builder's maps as they are at build time; later put calls swap in new maps, so
     * this event keeps its own.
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
        // The tracker takes args before extras, unlike the constructor order. Each map is copied
        // with toMutableMap() before it is handed over.
        RelationLiteTracker.track(action, page, objectType, ctx.toMutableMap(), args.toMutableMap(), extras.toMutableMap())
    }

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

        fun putCtx(key: String, value: String) = apply {
            ctx = ctx.plus(Pair(key, value))
        }

        /**
         * Uses plus, which returns a new map: putExtras("k", "1") then putExtras("k", "2") leaves
         * k mapped to 2.
         */
        fun putExtras(key: String, value: String) = apply {
            extras = extras.plus(Pair(key, value))
        }

        fun putArgs(key: String, value: String) = apply {
            args = args.plus(Pair(key, value))
        }

        /**
         * One builder can build several events, and each reflects the builder's state at that
         * call.
         */
        fun build(): SearchInputEndEvent {
            return SearchInputEndEvent(this)
        }
    }
}
