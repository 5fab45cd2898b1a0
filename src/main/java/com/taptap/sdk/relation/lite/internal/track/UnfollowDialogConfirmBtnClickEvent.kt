/*
 * Describes one tracking event as an immutable data object: a chained Builder collects its action,
 * page, object type and three string maps, build freezes them, and submit passes them to
 * RelationLiteTracker.track. Anything not set on the builder stays an empty string or empty map.
 */
package com.taptap.sdk.relation.lite.internal.track

import com.taptap.sdk.relation.lite.internal.RelationLiteTracker

data class UnfollowDialogConfirmBtnClickEvent(
  override val action: String,
  override val page: String,
  override val ctx: Map<String, String>,
  override val objectType: String,
  override val extras: Map<String, String>,
  override val args: Map<String, String>
) : TrackEvent {

  /**
   * Reads the builder's values at build time, so later builder calls do not change an event
   * already built.
   */
  private constructor(builder: Builder) : this(
    builder.action,
    builder.page,
    builder.ctx,
    builder.objectType,
    builder.extras,
    builder.args
  )

  /**
   * Each map is passed as a new mutable copy, so the tracker never gets this event's own map
   * objects.
   */
  override fun submit() {
    RelationLiteTracker.track(
      action = action,
      page = page,
      objectType = objectType,
      ctxMap = ctx.toMutableMap(),
      argsMap = args.toMutableMap(),
      extraMap = extras.toMutableMap()
    )
  }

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

    fun action(action: String): Builder {
      this.action = action
      return this
    }

    fun page(page: String): Builder {
      this.page = page
      return this
    }

    fun objectType(`value`: String): Builder {
      this.objectType = value
      return this
    }

    fun putCtx(key: String, `value`: String): Builder {
      // The plus operator makes a new map instead of changing the old one, and a repeated key
      // keeps the last value: putCtx("k","1").putCtx("k","2") leaves ctx as {k=2}.
      ctx = ctx + (key to value)
      return this
    }

    fun putExtras(key: String, `value`: String): Builder {
      extras = extras + (key to value)
      return this
    }

    fun putArgs(key: String, `value`: String): Builder {
      args = args + (key to value)
      return this
    }

    fun build(): UnfollowDialogConfirmBtnClickEvent = UnfollowDialogConfirmBtnClickEvent(this)
  }
}
