/*
 * Serializable game statistics: a rating plus topic and favorite counts, each given a default when
 * the JSON omits it.
 */
package com.taptap.sdk.relation.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class GameStat(
    val rating: GameRating = GameRating(),
    @SerialName("topic_count") val topicCount: Long = 0,
    @SerialName("favorite_count") val favoriteCount: Long = 0,
)
