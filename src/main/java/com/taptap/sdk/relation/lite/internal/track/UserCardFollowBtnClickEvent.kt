/*
 * Records that a follow button on a user card was clicked, and hands the record to
 * RelationLiteTracker. Callers set fields on a Builder, call build to capture them in this data
 * class, then call submit, which passes every field to the tracker. Any field left unset stays an
 * empty string or empty map.
 */
package com.taptap.sdk.relation.lite.internal.track

import com.taptap.sdk.relation.lite.internal.RelationLiteTracker

public data class UserCardFollowBtnClickEvent(
  override val action: String,
  override val page: String,
  override val ctx: Map<String, String>,
  override val objectType: String,
  override val extras: Map<String, String>,
  override val args: Map<String, String>,
) : TrackEvent {
  /**
   * Takes the builder's values as they are now. The builder swaps in a new map on each put rather
   * than changing the old one, so later puts leave a built event unchanged.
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
    // Each map is copied into a new mutable map, so the tracker cannot alter this event's maps.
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
     * Putting a key that is already present replaces its earlier value.
     */
    public fun putCtx(key: String, value: String): Builder = apply { this.ctx += (key to value) }

    public fun objectType(value: String): Builder = apply { this.objectType = value }

    public fun putExtras(key: String, value: String): Builder =
        apply { this.extras += (key to value) }

    public fun putArgs(key: String, value: String): Builder =
        apply { this.args += (key to value) }

    public fun build(): UserCardFollowBtnClickEvent = UserCardFollowBtnClickEvent(this)
  }
}
