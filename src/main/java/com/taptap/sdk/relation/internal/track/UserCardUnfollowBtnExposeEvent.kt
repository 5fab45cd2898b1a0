/*
 * Holds one tracking event for the user-card unfollow button exposure and hands its fields to
 * RelationTracker.track on submit. A Builder gathers the action, page, object type and the three
 * key-value maps one call at a time. Then build() copies them into an immutable event through the
 * private constructor, with unset values left as empty strings or maps.
 */
package com.taptap.sdk.relation.internal.track

import com.taptap.sdk.relation.internal.RelationTracker

/**
 * User card 未关注按钮曝光
 */
data class UserCardUnfollowBtnExposeEvent(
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


	override fun submit() {
		// Copies each map with toMutableMap, so the event's own maps are never handed over for
		// change. Note that args are passed before extras.
		RelationTracker.track(action, page, objectType, ctx.toMutableMap(), args.toMutableMap(), extras.toMutableMap())
	}

	class Builder {
		internal var action: String = ""
			private set

		internal var page: String = ""
			private set

		internal var ctx: Map<String, String> = emptyMap()
			private set

		internal var objectType: String = ""
			private set

		internal var extras: Map<String, String> = emptyMap()
			private set

		internal var args: Map<String, String> = emptyMap()
			private set

		/**
		 * 事件标识名称
		 */
		fun action(action: String): Builder {
			this.action = action
			return this
		}

		/**
		 * 页面标识
		 */
		fun page(page: String): Builder {
			this.page = page
			return this
		}

		/**
		 * 上下文信息
		 */
		fun putCtx(key: String, value: String): Builder {
			// Builds a new map holding the old entries plus this pair, with a repeated key keeping
			// the newest value. Events already built keep the earlier map.
			this.ctx = this.ctx + (key to value)
			return this
		}

		/**
		 * 对象类型
		 */
		fun objectType(value: String): Builder {
			objectType = value
			return this
		}

		/**
		 * 额外参数
		 */
		fun putExtras(key: String, value: String): Builder {
			this.extras = this.extras + (key to value)
			return this
		}

		/**
		 * 参数
		 */
		fun putArgs(key: String, value: String): Builder {
			this.args = this.args + (key to value)
			return this
		}

		/**
		 * Takes a snapshot of the Builder, so later put calls do not change events already
		 * returned.
		 */
		fun build(): UserCardUnfollowBtnExposeEvent {
			return UserCardUnfollowBtnExposeEvent(this)
		}
	}
}
