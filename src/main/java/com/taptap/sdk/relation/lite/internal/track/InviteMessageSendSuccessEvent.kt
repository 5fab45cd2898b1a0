/*
 * Records one tracking event and passes it to RelationLiteTracker. Builder collects values one
 * call at a time, build() turns the builder's current state into this data class, and submit()
 * sends every field, with each map copied.
 */
package com.taptap.sdk.relation.lite.internal.track

import com.taptap.sdk.relation.lite.internal.RelationLiteTracker

/**
 * As a data class, two events with equal fields are equal and have the same hash.
 */
public data class InviteMessageSendSuccessEvent(
  override val action: String,
  override val page: String,

  override val ctx: Map<String, String>,
  override val objectType: String,
  override val extras: Map<String, String>,

  override val args: Map<String, String>,
) : TrackEvent {
  private constructor(builder: Builder) : this(
    builder.action,
    builder.page,
    builder.ctx,
    builder.objectType,
    builder.extras,
    builder.args,
  )

  /**
   * Setters are private, so the chained methods are the only way to change these fields, and each
   * returns the same builder.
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

    public fun putExtras(
      key: String,
      value: String
    ): Builder = apply { this.extras = this.extras + (key to value) }

    // plus makes a fresh map, which keeps any built event's args unchanged. For duplicate keys,
    // the last call wins.
    public fun putArgs(
      key: String,
      value: String
    ): Builder = apply { this.args = this.args + (key to value) }

    public fun build(): InviteMessageSendSuccessEvent = InviteMessageSendSuccessEvent(this)
  }

  override fun submit() {
    // The tracker gets objectType before ctx and args before extras. toMutableMap hands it copies,
    // so changes it makes don't reach this event.
    RelationLiteTracker.track(action, page, objectType, ctx.toMutableMap(), args.toMutableMap(), extras.toMutableMap())
  }
}
