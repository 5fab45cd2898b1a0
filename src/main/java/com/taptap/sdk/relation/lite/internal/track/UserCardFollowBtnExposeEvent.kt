/*
 * Records that a follow button on a user card was shown, and hands the record to
 * RelationLiteTracker. A Builder gathers the fields, build captures them in this data class, and
 * submit sends every field to the tracker. Fields that are never set default to an empty string or
 * empty map.
 */
package com.taptap.sdk.relation.lite.internal.track

import com.taptap.sdk.relation.lite.internal.RelationLiteTracker

public data class UserCardFollowBtnExposeEvent(
  override val action: String,
  override val page: String,
  override val ctx: Map<String, String>,
  override val objectType: String,
  override val extras: Map<String, String>,
  override val args: Map<String, String>,
) : TrackEvent {
  /**
   * Takes the builder's values at build time. Because each put assigns a new map, an event already
   * built keeps its own maps when the builder is used again.
   */
  private constructor(builder: Builder) : this(
    builder.action,
    builder.page,
    builder.ctx,
    builder.objectType,
    builder.extras,
    builder.args
  )

  override fun submit() {
    // The tracker gets fresh mutable copies of ctx, args and extras, not this event's maps.
    RelationLiteTracker.track(
      action = action,
      page = page,
      objectType = objectType,
      ctxMap = ctx.toMutableMap(),
      argsMap = args.toMutableMap(),
      extraMap = extras.toMutableMap()
    )
  }

  public class Builder {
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

    public fun action(action: String): Builder = apply { this.action = action }

    public fun page(page: String): Builder = apply { this.page = page }

    /**
     * A repeated key overwrites the value stored before it.
     */
    public fun putCtx(key: String, value: String): Builder = apply { this.ctx += (key to value) }

    public fun objectType(value: String): Builder = apply { this.objectType = value }

    public fun putExtras(key: String, value: String): Builder =
        apply { this.extras += (key to value) }

    public fun putArgs(key: String, value: String): Builder =
        apply { this.args += (key to value) }

    public fun build(): UserCardFollowBtnExposeEvent = UserCardFollowBtnExposeEvent(this)
  }
}
