/*
 * Mirrors the follow event for a friends-apply follow-button click: the Builder collects action,
 * page, object type and three string maps, and build freezes them into a data class. submit sends
 * all six fields to RelationTracker.track, passing copies of the maps. Any field that is never set
 * reaches the tracker as an empty string or an empty map.
 */
package com.taptap.sdk.relation.internal.track

import com.taptap.sdk.relation.internal.RelationTracker

data class FriendsApplyFollowBtnClickEvent(
    override val action: String,
    override val page: String,
    override val ctx: Map<String, String>,
    override val objectType: String,
    override val extras: Map<String, String>,
    override val args: Map<String, String>,
) : TrackEvent {

    /**
     * The toMap calls give the tracker new map instances, separate from the ones this event holds.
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

    class Builder {
        internal var action: String = ""
            private set
        internal var page: String = ""
            private set
        internal var objectType: String = ""
            private set

        /**
         * These maps are replaced rather than mutated, so events built earlier share no changing
         * state with the builder.
         */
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

        fun objectType(value: String): Builder = apply {
            objectType = value
        }

        fun build(): FriendsApplyFollowBtnClickEvent {
            return FriendsApplyFollowBtnClickEvent(this)
        }

        fun page(page: String): Builder {
            return this.apply {
                this.page = page
            }
        }

        fun putArgs(key: String, value: String): Builder = apply {
            args = args + (key to value)
        }

        /**
         * Adding an existing key overwrites its value; for example putCtx("k","x") then
         * putCtx("k","y") leaves k=y.
         */
        fun putCtx(key: String, value: String): Builder = apply {
            ctx = ctx + (key to value)
        }

        fun putExtras(key: String, value: String): Builder = apply {
            extras = extras + (key to value)
        }
    }

    /**
     * Copies the builder's current values, so later builder calls do not affect this event.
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
