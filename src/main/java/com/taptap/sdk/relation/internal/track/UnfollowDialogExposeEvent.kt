/*
 * Represents the unfollow dialog's exposure as a tracking event that submit sends through
 * RelationTracker.track. A Builder gathers the strings and key-value maps, build snapshots them
 * into the data class, and submit passes copies of the maps on.
 */
package com.taptap.sdk.relation.internal.track

import com.taptap.sdk.relation.internal.RelationTracker

data class UnfollowDialogExposeEvent(override val action: String, override val page: String, override val ctx: Map<String, String>, override val objectType: String, override val extras: Map<String, String>, override val args: Map<String, String>) : TrackEvent {
    override fun submit() {
        // The arguments are reordered for the tracker: objectType comes before ctx, and args comes
        // before extras. Each map is passed as a fresh mutable copy.
        RelationTracker.track(action, page, objectType, ctx.toMutableMap(), args.toMutableMap(), extras.toMutableMap())
    }

    class Builder {
        /**
         * Every field starts empty and build checks none of them, so an event built without
         * calling action or page carries empty strings.
         */
        internal var action: String = ""
            private set
        fun action(action: String): Builder {
            this.action = action
            return this
        }

        internal var page: String = ""
            private set
        fun page(page: String): Builder {
            this.page = page
            return this
        }

        internal var objectType: String = ""
            private set
        fun objectType(value: String): Builder {
            this.objectType = value
            return this
        }

        internal var ctx: Map<String, String> = emptyMap()
            private set
        fun putCtx(key: String, value: String): Builder {
            this.ctx = this.ctx + (key to value)
            return this
        }

        internal var extras: Map<String, String> = emptyMap()
            private set
        fun putExtras(key: String, value: String): Builder {
            this.extras = this.extras + (key to value)
            return this
        }

        internal var args: Map<String, String> = emptyMap()
            private set
        fun putArgs(key: String, value: String): Builder {
            // Each put returns a new map, and the same key put twice keeps only the later value.
            // For example, putArgs("k","x") then putArgs("k","y") gives k=y.
            this.args = this.args + (key to value)
            return this
        }

        fun build(): UnfollowDialogExposeEvent {
            return UnfollowDialogExposeEvent(this)
        }
    }

    /**
     * The private constructor is reachable only through build.
     */
    private constructor(builder: Builder) : this(builder.action, builder.page, builder.ctx, builder.objectType, builder.extras, builder.args)
}
