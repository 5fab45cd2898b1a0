/*
 * Serializable rating that keeps its score as a string; a missing score key decodes as empty.
 */
package com.taptap.sdk.relation.internal.model

import kotlinx.serialization.Serializable

@Serializable
data class GameRating(
    val score: String = "",
)
