/*
 * Builds one analytics event as an immutable record and forwards it to RelationTracker on submit.
 * The Builder starts with empty strings and empty maps, and each call replaces one field or adds
 * one map entry. Build takes the Builder's current values, and submit sends them without checking
 * any field.
 */
package com.taptap.sdk.relation.internal.track

import com.taptap.sdk.relation.internal.RelationTracker

data class InviteMessageSendSuccessEvent(
    override val action: String,
    override val page: String,
    override val ctx: Map<String, String>,
    override val objectType: String,
    override val extras: Map<String, String>,
    override val args: Map<String, String>
) : TrackEvent {
    override fun submit() {
        RelationTracker.track(
            action = action,
            page = page,
            objectType = objectType,
            ctx = ctx.toMutableMap(),
            args = args.toMutableMap(),
            extras = extras.toMutableMap()
        )
    }

    /**
     * The Builder's setters are private, so only its fluent methods can change what this
     * constructor copies.
     */
    private constructor(builder: Builder) : this(
        action = builder.action,
        page = builder.page,
        ctx = builder.ctx,
        objectType = builder.objectType,
        extras = builder.extras,
        args = builder.args
    )

    class Builder {
        internal var action: String = ""
            private set
        internal var page: String = ""
            private set
        internal var objectType: String = ""
            private set
        internal var ctx: Map<String, String> = mapOf()
            private set
        internal var extras: Map<String, String> = mapOf()
            private set
        internal var args: Map<String, String> = mapOf()
            private set

        fun action(action: String) = apply { this.action = action }

        fun page(page: String) = apply { this.page = page }

        fun objectType(value: String) = apply { objectType = value }

        fun putCtx(key: String, value: String) = apply { ctx = ctx + (key to value) }

        fun putExtras(key: String, value: String) = apply { extras = extras + (key to value) }

        // Using plus returns a new map, so putArgs("k","1") then putArgs("k","2") leaves k=2, and
        // events built earlier keep their own maps.
        fun putArgs(key: String, value: String) = apply { args = args + (key to value) }

        // The same Builder can be reused: a later build starts from everything set so far.
        fun build(): InviteMessageSendSuccessEvent = InviteMessageSendSuccessEvent(this)
    }
}
