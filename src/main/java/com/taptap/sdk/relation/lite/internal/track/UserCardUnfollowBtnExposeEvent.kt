/*
 * Holds one exposure event for the unfollow button in an immutable data class. It can be built
 * from the primary constructor or step by step through Builder, whose build hands the builder to a
 * private constructor. submit passes the event's six fields to RelationLiteTracker.track and gives
 * it mutable copies of the three maps.
 */
package com.taptap.sdk.relation.lite.internal.track

import com.taptap.sdk.relation.lite.internal.RelationLiteTracker

/**
 * 曝光-取消关注 按钮的 Event
 */
internal data class UserCardUnfollowBtnExposeEvent(
    override val action: String,
    override val page: String,
    override val ctx: Map<String, String>,
    override val objectType: String,
    override val extras: Map<String, String>,
    override val args: Map<String, String>
) : TrackEvent {

    /**
     * Fields the builder never set keep its defaults, which are an empty string or an empty map.
     */
    private constructor(builder: Builder) : this(
        action = builder.action,
        page = builder.page,
        ctx = builder.ctx,
        objectType = builder.objectType,
        extras = builder.extras,
        args = builder.args
    )

    internal class Builder {
        internal var action: String = ""
        internal var page: String = ""
        internal var objectType: String = ""
        // Each map var holds a read-only map. `+=` creates a new map and reassigns the var, so an
        // event already built keeps the map it captured and later puts do not change it.
        internal var ctx: Map<String, String> = mapOf()
        internal var extras: Map<String, String> = mapOf()
        internal var args: Map<String, String> = mapOf()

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

        // Putting a key that is already present replaces its earlier value.
        fun putCtx(key: String, value: String): Builder {
            ctx += key to value
            return this
        }

        fun putExtras(key: String, value: String): Builder {
            extras += key to value
            return this
        }

        fun putArgs(key: String, value: String): Builder {
            args += key to value
            return this
        }

        fun build(): UserCardUnfollowBtnExposeEvent {
            return UserCardUnfollowBtnExposeEvent(this)
        }
    }

    /**
     * toMutableMap makes new maps, so anything the tracker writes into them does not reach this
     * event's maps.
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

}
