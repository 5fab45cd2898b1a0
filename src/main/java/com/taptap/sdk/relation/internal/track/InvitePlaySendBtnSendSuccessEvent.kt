/*
 * Builds the tracking record for a successful send from the invite send button and passes it to
 * RelationTracker. Values go into the Builder through chained calls, build captures them in an
 * immutable data class, and submit forwards all six fields in one track call. An unset field is
 * sent as an empty string or an empty map.
 */
package com.taptap.sdk.relation.internal.track

import com.taptap.sdk.relation.internal.RelationTracker

/**
 * Tracking event for a successful send from the invite send button.
 */
data class InvitePlaySendBtnSendSuccessEvent(
    override val action: String,
    override val page: String,
    override val ctx: Map<String, String>,
    override val objectType: String,
    override val extras: Map<String, String>,
    override val args: Map<String, String>
) : TrackEvent {

    /**
     * Private, so outside code reaches it only through Builder.build. This constructor copies
     * whatever the builder holds at that moment.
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

        fun putCtx(
            key: String,
            value: String
        ) = apply { this.ctx = this@Builder.ctx + (key to value) }

        // Adding the pair makes a new map in which the later value wins, so putExtras("k", "x")
        // and then putExtras("k", "y") stores k=y.
        fun putExtras(key: String, value: String) =
            apply { this.extras = this@Builder.extras + (key to value) }

        fun putArgs(
            key: String,
            value: String
        ) = apply { this.args = this@Builder.args + (key to value) }

        fun build(): InvitePlaySendBtnSendSuccessEvent {
            return InvitePlaySendBtnSendSuccessEvent(this)
        }
    }

    override fun submit() {
        // RelationTracker.track gets args before extras, so any change to this call has to keep
        // that argument order.
        RelationTracker.track(action, page, objectType, ctx.toMap(), args.toMap(), extras.toMap())
    }
}
