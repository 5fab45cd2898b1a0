/*
 * Serializable wrapper around a list of EmojiList entries that decodes to an empty list when
 * absent.
 */
package com.taptap.sdk.relation.internal.model

import kotlinx.serialization.Serializable

@Serializable
public data class EmojiGroup(
    val list: List<EmojiList> = emptyList()
)
