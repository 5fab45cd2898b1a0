/*
 * Request body for syncing a relationship, with snake_case JSON keys for the creation time and
 * participant fields.
 */
package com.taptap.sdk.relation.lite.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only action has to be given; the other fields default to zero or empty strings.
 */
@Serializable
internal data class SyncRelationshipRequest(
    val action: Int,
    @SerialName("created_time_ms")
    val createdTimeMs: Long = 0,
    val nickname: String = "",
    @SerialName("participant_nickname")
    val participantNickname: String = "",
    @SerialName("participant_open_id")
    val participantOpenId: String = "",
    @SerialName("participant_union_id")
    val participantUnionId: String = "",
)
