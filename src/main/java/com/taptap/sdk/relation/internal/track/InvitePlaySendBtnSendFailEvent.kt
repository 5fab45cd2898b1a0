/*
 * Builds the tracking record for a failed send from the invite send button and forwards it to
 * RelationTracker. The Builder collects action, page, object type and three string maps, build
 * copies them into an immutable event, and submit passes the fields on. Each submit call reaches
 * RelationTracker.track again, so calling it twice tracks the event twice.
 */
package com.taptap.sdk.relation.internal.track

import com.taptap.sdk.relation.internal.RelationTracker

/**
 * Tracking event for a failed send from the invite send button.
 */
data class InvitePlaySendBtnSendFailEvent(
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

    class Builder {
        // Every field starts empty, so an event built with no setters submits blank strings and
        // empty maps.
        internal var action: String = ""
        internal var page: String = ""
        internal var objectType: String = ""
        internal var ctx: Map<String, String> = mapOf()
        internal var extras: Map<String, String> = mapOf()
        internal var args: Map<String, String> = mapOf()

        fun action(action: String) = apply { this.action = action }

        fun page(page: String) = apply { this.page = page }

        fun objectType(value: String) = apply { this.objectType = value }

        fun putCtx(
            key: String,
            value: String
        ) = apply { this.ctx = this@Builder.ctx + (key to value) }

        // The map plus operator returns a new map, so an existing key is overwritten: extras
        // {code=1} plus ("code", "2") becomes {code=2}.
        fun putExtras(
            key: String,
            value: String
        ) = apply { this.extras = this@Builder.extras + (key to value) }

        fun putArgs(
            key: String,
            value: String
        ) = apply { this.args = this@Builder.args + (key to value) }

        fun build(): InvitePlaySendBtnSendFailEvent {
            return InvitePlaySendBtnSendFailEvent(this)
        }
    }

    override fun submit() {
        // Each map goes to the tracker as a copy made by toMap, with args passed ahead of extras.
        RelationTracker.track(action, page, objectType, ctx.toMap(), args.toMap(), extras.toMap())
    }
}
