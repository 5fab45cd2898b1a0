/*
 * Captures one tracking event in fixed fields and reports it to RelationLiteTracker. A Builder
 * gathers the values through chained calls, build() copies them into the data class through a
 * private constructor, and submit() forwards them with each map copied first.
 */
package com.taptap.sdk.relation.lite.internal.track

import com.taptap.sdk.relation.lite.internal.RelationLiteTracker

public data class InviteMessageSendFailEvent(
  override val action: String,
  override val page: String,

  override val ctx: Map<String, String>,
  override val objectType: String,
  override val extras: Map<String, String>,

  override val args: Map<String, String>,
) : TrackEvent {
  /**
   * Only build() calls this. Because the builder replaces its maps rather than changing them, the
   * maps taken here stay fixed.
   */
  private constructor(builder: Builder) : this(
    builder.action,
    builder.page,
    builder.ctx,
    builder.objectType,
    builder.extras,
    builder.args,
  )

  /**
   * If a setter is never called, that field keeps its default, an empty string or an empty map,
   * and that value gets tracked.
   */
  public class Builder {
    internal var action: String = ""
      private set
    internal var page: String = ""
      private set

    internal var objectType: String = ""
      private set
    internal var ctx: Map<String, String> = emptyMap()
      private set
    internal var extras: Map<String, String> = emptyMap()
      private set

    internal var args: Map<String, String> = emptyMap()
      private set

    public fun action(action: String): Builder = apply { this.action = action }

    public fun page(page: String): Builder = apply { this.page = page }

    public fun objectType(value: String): Builder = apply { this.objectType = value }

    public fun putCtx(
      key: String,
      value: String
    ): Builder = apply { this.ctx = this.ctx + (key to value) }

    // Adds one pair through plus, which returns a new map. A repeated key overwrites the earlier
    // value.
    public fun putExtras(
      key: String,
      value: String
    ): Builder = apply { this.extras = this.extras + (key to value) }

    public fun putArgs(
      key: String,
      value: String
    ): Builder = apply { this.args = this.args + (key to value) }

    public fun build(): InviteMessageSendFailEvent = InviteMessageSendFailEvent(this)
  }

  override fun submit() {
    // The maps go in the order ctx, args, extras. The tracker receives mutable copies, so nothing
    // it does reaches this event's maps.
    RelationLiteTracker.track(action, page, objectType, ctx.toMutableMap(), args.toMutableMap(), extras.toMutableMap())
  }
}
