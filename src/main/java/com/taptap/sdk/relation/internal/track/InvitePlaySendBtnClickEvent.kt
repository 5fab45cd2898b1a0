/*
 * Turns a click on the invite send button into a tracking event. Callers chain Builder setters,
 * call build to capture the current values, and then call submit, which passes them to
 * RelationTracker.track. Any field that was never set is sent as an empty string or an empty map.
 */
package com.taptap.sdk.relation.internal.track

import com.taptap.sdk.relation.internal.RelationTracker

/**
 * Tracking event for a click on the invite send button.
 */
data class InvitePlaySendBtnClickEvent(
    override val action: String,
    override val page: String,
    override val ctx: Map<String, String>,
    override val objectType: String,
    override val extras: Map<String, String>,
    override val args: Map<String, String>
) : TrackEvent {

    /**
     * Takes the builder's values as they stand. Later put calls give the builder new maps instead
     * of changing the old ones, so an event already built keeps its own maps.
     */
    private constructor(builder: Builder) : this(
        builder.action,
        builder.page,
        builder.ctx,
        builder.objectType,
        builder.extras,
        builder.args
    )

    class Builder {
        internal var action: String = ""
        internal var page: String = ""
        internal var objectType: String = ""
        internal var ctx: Map<String, String> = mapOf()
        internal var extras: Map<String, String> = mapOf()
        internal var args: Map<String, String> = mapOf()

        fun action(action: String) = apply { this.action = action }

        fun page(page: String) = apply { this.page = page }

        fun objectType(value: String) = apply { this.objectType = value }

        // A repeated key keeps the last value: putCtx("a", "1") and then putCtx("a", "2") leaves
        // a=2.
        fun putCtx(
            key: String,
            value: String
        ) = apply { this.ctx = this@Builder.ctx + (key to value) }

        fun putExtras(
            key: String,
            value: String
        ) = apply { this.extras = this@Builder.extras + (key to value) }

        fun putArgs(
            key: String,
            value: String
        ) = apply { this.args = this@Builder.args + (key to value) }

        fun build(): InvitePlaySendBtnClickEvent {
            return InvitePlaySendBtnClickEvent(this)
        }
    }

    override fun submit() {
        // The tracker takes args before extras, which is not the constructor's order.
        RelationTracker.track(action, page, objectType, ctx.toMap(), args.toMap(), extras.toMap())
    }
}
